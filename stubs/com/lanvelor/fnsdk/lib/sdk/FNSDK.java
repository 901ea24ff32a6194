// Stand-in for the FN SDK (not served by any registry): the static entry; it answers from SsjjFNSDK's answers.
package com.lanvelor.fnsdk.lib.sdk;

import com.lanvelor.fnsdk.core.SsjjFNSDK;

public class FNSDK {
    // Answer data reaches back only when it is an FNParam.
    public static boolean invoke(String func, FNParam params, FNBack back) {
        return SsjjFNSDK.getInstance().invoke(null, func, params,
                back == null ? null : (code, msg, data) -> back.onBack(code, msg, data instanceof FNParam ? (FNParam) data : null));
    }
}
