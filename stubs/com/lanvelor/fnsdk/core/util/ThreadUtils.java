// Stand-in for the FN SDK (not served by any registry): runs code on the main thread.
package com.lanvelor.fnsdk.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void runOnUiThread(Context context, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }
}
