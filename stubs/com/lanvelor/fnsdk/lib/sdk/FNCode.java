// Stand-in for the FN SDK (not served by any registry): result codes.
package com.lanvelor.fnsdk.lib.sdk;

public class FNCode {
    public static boolean isSucc(int code) {
        return code == 0;
    }
}
