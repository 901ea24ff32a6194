// Stand-in for the FN SDK (not served by any registry): its analytics logs, which only log here.
package com.lanvelor.fnsdk.core;

import android.app.Activity;

public class SsjjFNLogManager {
    private static final SsjjFNLogManager INSTANCE = new SsjjFNLogManager();

    public static SsjjFNLogManager getInstance() {
        return INSTANCE;
    }

    public void logAppOpen(Activity activity) {
        Answers.log("logAppOpen");
    }

    public void logLoginFinish(String uid) {
        Answers.log("logLoginFinish", uid);
    }
}
