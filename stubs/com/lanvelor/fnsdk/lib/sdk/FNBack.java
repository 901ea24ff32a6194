// Stand-in for the FN SDK (not served by any registry): the callback of FNSDK.invoke.
package com.lanvelor.fnsdk.lib.sdk;

public interface FNBack {
    void onBack(int code, String msg, FNParam params);
}
