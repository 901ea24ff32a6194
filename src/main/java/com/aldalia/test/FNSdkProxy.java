package com.aldalia.test;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

/**
 * Starts the FN SDK, then the game, and carries the SDK's account calls and events between JS and
 * the SDK.
 */
public class FNSdkProxy {

    public static FNSdkProxy ins = new FNSdkProxy();

    private static final String TAG = "FNSdkProxy";

    JsProxy jsProxy;
    MainActivity activity;

    public void init(JsProxy jsProxy, MainActivity activity) {
        this.jsProxy = jsProxy;
        this.activity = activity;
    }

    public void initSdk() {
        SsjjFNSDK.getInstance().init(activity, new SsjjFNInitListener() {
            @Override
            public void onSucceed() {
                SsjjFNSDK.getInstance().setUserListener(userListener);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.initEgretGame();
                    }
                });
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(activity, "SDK初始化失败: " + error, Toast.LENGTH_LONG).show();
                Log.e(TAG, "init failed: " + error);
            }
        });
    }

    private final SsjjFNUserListener userListener = new SsjjFNUserListener() {
        @Override
        public void onLoginSucceed(SsjjFNUser user) {
            jsProxy.callJs("onLoginSucceed", Tools.createMap(new Object[]{"uid", user.uid, "name", user.name, "ext", user.ext}));
        }

        @Override
        public void onLoginFailed(String msg) {
            jsProxy.callJs("onLoginFailed", Tools.createMap(new Object[]{"msg", msg}));
        }

        @Override
        public void onLoginCancel() {
            jsProxy.callJs("onLoginCancel", Tools.createMap(new Object[]{}));
        }

        @Override
        public void onSwitchUser(SsjjFNUser user) {
            jsProxy.callJs("onSwitchUser", Tools.createMap(new Object[]{"uid", user.uid, "name", user.name, "ext", user.ext}));
        }

        @Override
        public void onLogout() {
            jsProxy.callJs("onLogout", Tools.createMap(new Object[]{}));
        }

        @Override
        public void onLogoutException(String msg) {
            jsProxy.callJs("onLogoutException", Tools.createMap(new Object[]{"msg", msg}));
        }
    };

    /**
     * Returns false for a name this proxy does not know. The params are named as the SDK's
     * arguments.
     */
    boolean handle(String func, JSONObject params) {
        SsjjFNSDK sdk = SsjjFNSDK.getInstance();
        if (func.equals("login")) {
            sdk.login(activity);
        } else if (func.equals("logout")) {
            sdk.logout(activity);
        } else if (func.equals("switchUser")) {
            sdk.switchUser(activity);
        } else if (func.equals("logLoginFinish")) {
            sdk.logLoginFinish(params.getString("uid"));
        } else if (func.equals("logSelectServer")) {
            sdk.logSelectServer(params.getString("roleLevel"), params.getString("userName"), params.getString("serverId"));
        } else if (func.equals("logCreateRole")) {
            sdk.logCreateRole(params.getString("roleId"), params.getString("roleName"), params.getString("serverId"), params.getString("serverName"));
        } else if (func.equals("logRoleLevel")) {
            sdk.logRoleLevel(params.getString("roleLevel"), params.getString("serverId"));
        } else if (func.equals("logEnterGame")) {
            sdk.logEnterGame(params.getString("roleId"), params.getString("roleName"), params.getString("roleLevel"), params.getString("serverId"), params.getString("serverName"));
        } else {
            return false;
        }
        return true;
    }
}
