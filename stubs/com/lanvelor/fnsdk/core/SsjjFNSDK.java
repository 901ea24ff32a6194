// Stand-in for the FN SDK (not served by any registry): the main entry. It signs nobody in and takes no payment: results come only from setAnswer.
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

public class SsjjFNSDK {
    private static final SsjjFNSDK INSTANCE = new SsjjFNSDK();
    private final Answers answers = new Answers();
    private SsjjFNUserListener userListener;

    public static SsjjFNSDK getInstance() {
        return INSTANCE;
    }

    public void setAnswer(String name, int code, String msg, SsjjFNParams data) {
        answers.put(name, new Answers.Answer(code, msg, data));
    }

    public void clearAnswers() {
        answers.clear();
    }

    public boolean isSurportFunc(String name) {
        return answers.containsKey(name);
    }

    public boolean invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
        return answers.invoke(func, params, listener);
    }

    public void init(Activity activity, SsjjFNInitListener listener) {
        listener.onSucceed();
    }

    public void setUserListener(SsjjFNUserListener listener) {
        userListener = listener;
    }

    public void login(Activity activity) {
        Answers.Answer a = answers.find("login");
        if (a.code == 0) userListener.onLoginSucceed(user(a));
        else userListener.onLoginFailed(a.msg);
    }

    public void switchUser(Activity activity) {
        Answers.Answer a = answers.find("switchUser");
        if (a.code == 0) userListener.onSwitchUser(user(a));
        else userListener.onLoginFailed(a.msg);
    }

    private static SsjjFNUser user(Answers.Answer a) {
        SsjjFNUser u = new SsjjFNUser();
        u.uid = a.str("uid");
        u.name = a.str("name");
        u.ext = a.str("ext");
        return u;
    }

    public void logout(Activity activity) {
        Answers.Answer a = answers.find("logout");
        if (a.code == 0) userListener.onLogout();
        else userListener.onLogoutException(a.msg);
    }

    public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
        if (answers.find("showPlatformExitDialog").code == 0) listener.onExit();
        else listener.onCancel();
    }

    public void exit(SsjjFNExitListener listener) {
        Answers.log("exit");
        listener.onCompleted();
    }

    public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener) {
        listener.onCheckVersionFailure();
    }

    public void logLoginFinish(String uid) {
        Answers.log("logLoginFinish", uid);
    }

    public void logSelectServer(String roleLevel, String userName, String serverId) {
        Answers.log("logSelectServer", roleLevel, userName, serverId);
    }

    public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
        Answers.log("logCreateRole", roleId, roleName, serverId, serverName);
    }

    public void logRoleLevel(String roleLevel, String serverId) {
        Answers.log("logRoleLevel", roleLevel, serverId);
    }

    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        Answers.log("logEnterGame", roleId, roleName, roleLevel, serverId, serverName);
    }

    public void setOauthData(Activity activity, String data) {
        Answers.log("setOauthData", data);
    }

    public void showUserCenter(Activity activity) {
        Answers.log("showUserCenter");
    }

    public void showBBS(Activity activity) {
        Answers.log("showBBS");
    }

    public void showGameCenter(Activity activity) {
        Answers.log("showGameCenter");
    }

    public void showFloatBar(Activity activity) {
        Answers.log("showFloatBar");
    }

    public void hideFloatBar(Activity activity) {
        Answers.log("hideFloatBar");
    }

    public void onStart() {
        Answers.log("onStart");
    }

    public void onRestart() {
        Answers.log("onRestart");
    }

    public void onResume() {
        Answers.log("onResume");
    }

    public void onPause() {
        Answers.log("onPause");
    }

    public void onStop() {
        Answers.log("onStop");
    }

    public void onDestroy() {
        Answers.log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Answers.log("onNewIntent", intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Answers.log("onActivityResult", requestCode, resultCode, data);
    }
}
