package com.aldalia.test;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.Map;

/**
 * The bridge between the game's JS and native code. JS calls "callNative" with
 * {"func": name, "params": {...}}; native answers through "callJS" in the same form.
 */
public class JsProxy {

    private static final String TAG = "JsProxy";

    /**
     * Stays false until the engine reports that the game is starting; calls to JS before then are
     * dropped.
     */
    public boolean enabled = false;

    MainActivity activity;
    EgretNativeAndroid nativeAndroid;

    public JsProxy(MainActivity activity, EgretNativeAndroid nativeAndroid) {
        this.activity = activity;
        this.nativeAndroid = nativeAndroid;
    }

    public void regist() {
        nativeAndroid.setExternalInterface("callNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                JSONObject js = JSON.parseObject(message);
                String func = js.getString("func");
                JSONObject params = js.getJSONObject("params");
                if (params == null) {
                    params = new JSONObject();
                }
                if (!CommonJsProxy.ins.handle(func, params) && !FNSdkProxy.ins.handle(func, params)) {
                    Log.w(TAG, "callNative: unknown func " + func);
                }
            }
        });
    }

    public void callJs(String func, Map<String, Object> params) {
        if (!enabled) {
            Log.w(TAG, "callJs dropped, JS not started: " + func);
            return;
        }
        JSONObject message = new JSONObject();
        message.put("func", func);
        message.put("params", params);
        nativeAndroid.callExternalInterface("callJS", message.toJSONString());
    }
}
