package com.aldalia.test;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The shell's own JS calls: the forum page and the fake loading view. They run on the UI thread.
 */
public class CommonJsProxy {

    public static CommonJsProxy ins = new CommonJsProxy();

    private static final List<String> FUNCS = Arrays.asList("open4399bbs", "startLoading", "completeLoading", "setTips");

    JsProxy jsProxy;
    MainActivity activity;

    public void init(JsProxy jsProxy, MainActivity activity) {
        this.jsProxy = jsProxy;
        this.activity = activity;
    }

    /**
     * Returns false for a name this proxy does not know.
     */
    boolean handle(final String func, final JSONObject params) {
        if (!FUNCS.contains(func)) {
            return false;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (func.equals("open4399bbs")) {
                    activity.open4399bbs(params.getString("url"));
                } else if (func.equals("startLoading")) {
                    activity.fkloadingview.startLoading(params.getLongValue("useTime"), params.getFloatValue("progressRatio"));
                } else if (func.equals("completeLoading")) {
                    activity.fkloadingview.completeLoading(params.getIntValue("time"), params.getBooleanValue("autoRemove"));
                } else {
                    activity.fkloadingview.setTips(params.getString("tips"));
                }
            }
        });
        return true;
    }
}
