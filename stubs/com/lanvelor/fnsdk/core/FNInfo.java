// Stand-in for the FN SDK (not served by any registry): its info on the app's platform, game and device.
package com.lanvelor.fnsdk.core;

import android.os.Build;

import com.lanvelor.fnsdk.platform.FNConfig;

import java.util.LinkedHashMap;

public class FNInfo {
    public static String getFNPid() {
        return FNConfig.fn_platformId;
    }

    public static String getRawFNPid() {
        return FNConfig.fn_platformId;
    }

    public static String getFNGid() {
        return FNConfig.fn_gameId;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    // "pid", "gid", "deviceName"; "all" lists them; any other key gives "".
    public static String getValue(String key) {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        m.put("pid", getFNPid());
        m.put("gid", getFNGid());
        m.put("deviceName", getDeviceName());
        if ("all".equals(key)) return m.toString();
        String v = m.get(key);
        return v == null ? "" : v;
    }
}
