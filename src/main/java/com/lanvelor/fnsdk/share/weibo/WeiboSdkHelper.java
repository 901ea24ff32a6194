/*
 * Lazily creates one shared Weibo API object from the application context and registers it with
 * the configured app key and scope on each call. The install check goes through the same path, so
 * it registers too.
 */
package com.lanvelor.fnsdk.share.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.lanvelor.fnsdk.core.LogUtil;

public final class WeiboSdkHelper {
    private static IWBAPI sWbApi;

    private WeiboSdkHelper() {
    }

    public static IWBAPI getApi(Context context) {
        synchronized (WeiboSdkHelper.class) {
            if (context == null) {
                return null;
            }

            Context appContext = context.getApplicationContext();
            if (sWbApi == null) {
                sWbApi = WBAPIFactory.createWBAPI(appContext);
            }

            // A registration failure is only logged, and the API object is still returned.
            try {
                AuthInfo authInfo = new AuthInfo(appContext, FNShareConfig.weiboAppKey, "https://api.weibo.com/oauth2/default.html", WeiboConfig.SCOPE);
                sWbApi.registerApp(appContext, authInfo);
            } catch (Throwable e) {
                LogUtil.i("register weibo sdk failed: " + e.getMessage());
            }
            return sWbApi;
        }
    }

    public static boolean isWeiboAppInstalled(Context context) {
        IWBAPI api = getApi(context);
        // Yields false when the context is null, since getApi then returns null.
        return api != null && api.isWBAppInstalled();
    }
}
