// Stand-in for the FN SDK (not served by any registry): its debug switch, which only logs.
package com.lanvelor.fnsdk.core;

public class SsjjFNDebugUtils {
    public static void openDebug() {
        Answers.log("openDebug");
    }
}
