/*
 * Asks the server's init config whether a privacy tip should be shown, shows the matching dialog
 * if so, and reports every outcome through one stored UserPrivacyResultCallback.
 * checkIsShowUserPrivacyTip saves the callback, runs a GET request and checks the answer in a
 * fixed order: SDK inited, tip enabled locally, Ali protection, HTTP success, then the "flag"
 * config. Failures go through showPrivacyTip with a null entry, which reports the error code. A
 * shown dialog reports later through its listener, so the callback can fire well after the request
 * returns.
 */
package com.lanvelor.fnsdk.core.util.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.lanvelor.fnsdk.core.SsjjFNCore;
import com.lanvelor.fnsdk.core.SsjjFNJsonObject;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.http.FNHttp;
import com.lanvelor.fnsdk.core.http.FNHttpRequest;
import com.lanvelor.fnsdk.core.http.IFNBefore;
import com.lanvelor.fnsdk.core.http.IFNResponseJson;
import com.lanvelor.fnsdk.core.http.IFNResponseJsonResult;
import com.lanvelor.fnsdk.core.http.TaskCallback;
import com.lanvelor.fnsdk.core.util.ALiSdkUtils;
import com.lanvelor.fnsdk.core.util.permission.privacyui.LittleUserPrivacyTipDialog;
import com.lanvelor.fnsdk.core.util.permission.privacyui.UserPrivacyShowInterface;
import com.lanvelor.fnsdk.core.util.permission.privacyui.UserPrivacyTipDialog;
import com.lanvelor.fnsdk.core.util.permission.privacyui.UserPrivacyTipListener;
import com.lanvelor.fnsdk.core.util.permission.privacyui.WenMingUserPrivacyTipDialog;
import com.lanvelor.fnsdk.lang.SsjjFNLang;

import org.json.JSONObject;

public class PrivacyTipDialogManager {

    private UserPrivacyResultCallback resultCallback;
    long startTime = 0;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Result codes sent to the callback: 0 when the oversea platform skips the tip, 2 when the
     * user agreed or no tip is needed, 3 on any failure. A refusal sends the dialog's exitType
     * instead.
     */
    int resultNoNeed = 0;
    int resultShown = 1;

    private int resultAgreed = 2;
    private int resultError = 3;

    /**
     * Receives the outcome code, the entry used (a blank UerPrivacyEntry when none came from the
     * server) and a short reason text.
     */
    public interface UserPrivacyResultCallback {
        void onInitContinue(int result, UerPrivacyEntry uerPrivacyEntry, String message);
    }


    /**
     * Picks the dialog style in a fixed order: the WenMing UI type wins over full screen, and the
     * little dialog is the fallback when neither flag is set.
     */
    private UserPrivacyShowInterface createDialog(Context context, UerPrivacyEntry uerPrivacyEntry, UserPrivacyTipListener listener) {
        if (uerPrivacyEntry.isWenMingUiType()) {
            WenMingUserPrivacyTipDialog dialog = new WenMingUserPrivacyTipDialog(context, uerPrivacyEntry, listener);
            return dialog;
        } else if (uerPrivacyEntry.isFullScreen()) {
            UserPrivacyTipDialog dialog = new UserPrivacyTipDialog(context, uerPrivacyEntry, listener);
            return dialog;
        } else {
            LittleUserPrivacyTipDialog dialog = new LittleUserPrivacyTipDialog(context, uerPrivacyEntry, listener);
            return dialog;
        }
    }

    private void notifyResult(int result, UerPrivacyEntry uerPrivacyEntry, String message) {
        if (this.resultCallback != null) {
            this.resultCallback.onInitContinue(result, uerPrivacyEntry, message);
        }
    }

    /**
     * Reports an error at once for a null entry or a null activity; otherwise it shows the dialog
     * and leaves the reporting to the dialog listener.
     */
    final void showPrivacyTip(Activity activity, UerPrivacyEntry uerPrivacyEntry) {

        int result = -1;
        String message = "";
        if (uerPrivacyEntry == null) {
            result = resultError;
            message = "uerPrivacyEntry is null";
            // A blank entry is substituted so the callback gets a non-null entry even on this
            // error path.
            uerPrivacyEntry = new UerPrivacyEntry();
        } else {
            if (null == activity) {
                result = resultError;
                message = "activity is null";
            } else {
                try {
                    showDialog(activity, uerPrivacyEntry);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    result = resultError;
                    message = "show err:" + throwable.getMessage();
                    notifyResult(result, uerPrivacyEntry, message);
                }
                // A dialog that shows without error must not be reported here; its agree or refuse
                // listener sends the result instead.
                return;
            }
        }

        notifyResult(result, uerPrivacyEntry, message);
    }

    private void showDialog(final Activity activity, UerPrivacyEntry uerPrivacyEntry) {

        UserPrivacyShowInterface ing = createDialog(activity, uerPrivacyEntry, new UserPrivacyTipListener() {
            @Override
            public void onPrivacyAgree(UerPrivacyEntry uerPrivacyEntry) {
                notifyResult(resultAgreed, uerPrivacyEntry, "");
            }

            @Override
            public void onPrivacyRefuse(int exitType, UerPrivacyEntry uerPrivacyEntry) {
                // The dialog's exitType becomes the result code itself, so callers may receive
                // values other than the constants above.
                notifyResult(exitType, uerPrivacyEntry, "exitType:" + exitType);
            }

            @Override
            public boolean onDialogKeyDown(int keyCode, KeyEvent event) {
                // Returning true reports every key press as handled to the dialog.
                return true;
            }
        });

        ing.show();
    }

    /**
     * The callback is stored before the oversea check so that even the early "no need" result
     * reaches it.
     */
    public void checkIsShowUserPrivacyTip(final Activity activity, final UserPrivacyResultCallback resultCallback) {
        this.resultCallback = resultCallback;

        if(SsjjFNLogManager.getInstance().isOverseaPlatform()){
            notifyResult(resultNoNeed,new UerPrivacyEntry(),"haiwai no need");
            return;
        }

        startTime = System.currentTimeMillis();
        FNHttp.create()
                .url(SsjjFNLang.URL_INIT_CFG)
                .method("GET")
                .beforeRequestAsync(new IFNBefore() {
                    @Override
                    public void onBefore(FNHttpRequest httpRequest, TaskCallback taskCallback) {
                        // The before step is answered at once with an empty JSON object and adds
                        // nothing to the request.
                        taskCallback.onResponse(new JSONObject());
                    }
                })
                .onResponse(new IFNResponseJson() {
                    @Override
                    public void onResponse(final IFNResponseJsonResult result, final Object param) {

                        long nowms = System.currentTimeMillis() - startTime;
                        SsjjFNLogManager.getInstance().d("-------PermissionManager get http useTime:" + nowms);

                        // If the SDK is not inited, this returns without calling the callback at
                        // all.
                        if (!SsjjFNCore.getInstance().isInited) {
                            SsjjFNLogManager.getInstance().d("-------PermissionManager sdk is not inited ");
                            return;
                        }

                        if (!PermissionManager.getInstance().isShowUserPrivacyTip()) {
                            notifyResult(resultAgreed, new UerPrivacyEntry(), "disalbe privacytip");
                            return;
                        }

                        // On the China version with Ali protection needed, the tip is skipped and
                        // reported as agreed.
                        if (SsjjFNCore.CHINA_VERSION && ALiSdkUtils.isNeedAliProtect()) {
                            notifyResult(resultAgreed, new UerPrivacyEntry(), "uses ali ...");
                            return;
                        }



                        if (result == null) {
                            SsjjFNLogManager.getInstance().d("-------PermissionManager  http result is null");
                            showPrivacyTip(activity, null);
                            return;
                        }


                        // An HTTP failure, like a null result, ends in showPrivacyTip(activity,
                        // null), which reports code 3 with a blank entry.
                        if (!result.isHttpOk()) {
                            SsjjFNLogManager.getInstance().d("-------PermissionManager http error:" + result.getHttpError());
                            showPrivacyTip(activity, null);

                            return;
                        }

                        final SsjjFNJsonObject obj = result.getHttpData().getJsonObject("flag");

                        // The entry is built from the "flag" object of the response together with
                        // the fixed channel from PrivacyConfig.
                        final UerPrivacyEntry privacyEntry = UerPrivacyEntry.fromJson(obj, PrivacyConfig.CHANNEL);
                        SsjjFNLogManager.getInstance().d("showUi", "show_ui" + obj.toString());
                        // Set before showPrivacyTip runs, so the device info fetch below also
                        // starts when showing the dialog throws.
                        boolean isShowed = false;

                        try {


                            if (privacyEntry == null) {
                                SsjjFNLogManager.getInstance().d("-------PermissionManager http data user_permission is null");
                                showPrivacyTip(activity, null);

                            } else if (privacyEntry.isShowUserPrivacyTip()) {
                                //显示悬浮框
                                isShowed = true;
                                showPrivacyTip(activity, privacyEntry);
                            } else {
                                // When the config turns the tip off, the message records the raw
                                // ssj_permission_show value, e.g. "ssj_permission_show:0".
                                String msg = "ssj_permission_show:" + obj.getInt("ssj_permission_show");
                                //配置的是不显示隐私政策页面
                                notifyResult(resultAgreed, privacyEntry, msg);
                            }
                        } finally {
                            // Device info is collected only on the branch that tried to show the
                            // tip, after the dialog has been requested.
                            if (isShowed) {
                                PermissionManager.getInstance().startGetAllDeviceInfos();
                            }
                        }
                    }
                }).exec(activity);
    }
}
