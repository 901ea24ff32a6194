// Stand-in for the FN SDK (not served by any registry): its log, to android.util.Log with tag "fnsdk".
package com.lanvelor.fnsdk.core;

import android.util.Log;

public class LogUtil {
    public static void i(String msg) {
        Log.i("fnsdk", msg);
    }

    public static void log(String msg) {
        Log.i("fnsdk", msg);
    }
}
