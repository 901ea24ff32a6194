// Stand-in for the FN SDK (not served by any registry): the channel-specific APIs, answered only from setAnswer (by their SsjjFNTag.API_* name).
package com.lanvelor.fnsdk.core;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter.*;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;

import java.io.File;
import java.util.ArrayList;

public class SsjjFNSpecial {
    private static final SsjjFNSpecial INSTANCE = new SsjjFNSpecial();
    private final Answers answers = new Answers();

    public static SsjjFNSpecial getInstance() {
        return INSTANCE;
    }

    public void setAnswer(String name, int code, String msg, SsjjFNParams data) {
        answers.put(name, new Answers.Answer(code, msg, data));
    }

    public void clearAnswers() {
        answers.clear();
    }

    public boolean isSurportApi(String name) {
        return answers.containsKey(name);
    }

    public boolean invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
        return answers.invoke(func, params, listener);
    }

    public void qihooRegRealName(Activity activity, QihooRegRealNameListener listener) {
        Answers.Answer a = answers.find(SsjjFNTag.API_qihooRegRealName);
        if (a.code == 0) listener.onCompleted(a.str("value"));
    }

    public void qihooQueryAntiAddiction(Activity activity, QihooQueryAntiAddictionListener listener) {
        Answers.Answer a = answers.find(SsjjFNTag.API_qihooQueryAntiAddiction);
        if (a.code == 0) listener.onCompleted(a.str("value"));
    }

    public void qihooShare(Activity activity, QihooShareInfo info, QihooShareListener listener) {
        Answers.Answer a = answers.find(SsjjFNTag.API_qihooShare);
        if (a.code == 0) listener.onSuccess(a.str("shareWay"));
        else listener.onFailed(a.msg);
    }

    public void ucShowVipPage(Activity activity, UCShowVipPageListener listener) {
        if (answers.find(SsjjFNTag.API_ucShowVipPage).code == 0) listener.onExitPage();
        else listener.onFailed();
    }

    @SuppressWarnings("unchecked")
    public void momoGetFriendList(int authType, MomoFriendListListener listener) {
        Answers.Answer a = answers.find(SsjjFNTag.API_momoGetFriendList);
        if (a.code == 0) listener.onFriendListSuccess((ArrayList<MomoUserInfo>) a.obj("friendList"));
        else listener.onFriendListFailed();
    }

    public void momoGetUserInfo(MomoGetUserInfoListener listener) {
        momoGetUserInfo(null, listener);
    }

    public void momoGetUserInfo(String userId, MomoGetUserInfoListener listener) {
        Answers.log("momoGetUserInfo", userId);
        Answers.Answer a = answers.find(SsjjFNTag.API_momoGetUserInfo);
        if (a.code == 0) listener.onGetInfoSuccess((MomoUserInfo) a.obj("userInfo"));
        else listener.onGetInfoFailed();
    }

    public void momoGetShareWithUiItent(Activity activity, int type, String content, String imageUrl, String callbackId, MomoShareListener listener) {
        momoShare(SsjjFNTag.API_momoGetShareWithUiItent, listener);
    }

    public void momoShareToFeed(Activity activity, String content, File imageFile, String callbackId, MomoShareListener listener) {
        momoShare(SsjjFNTag.API_momoShareToFeed, listener);
    }

    public void momoShareToFriend(Activity activity, String friendId, String content, String callbackId, MomoShareListener listener) {
        momoShare(SsjjFNTag.API_momoShareToFriend, listener);
    }

    private void momoShare(String api, MomoShareListener listener) {
        int code = answers.find(api).code;
        if (code == 0) listener.onShareSuccess();
        else if (code == 2) listener.onShareCancel();
        else listener.onShareFailed();
    }

    public void momoFeedback(Activity activity) {
        Answers.log("momoFeedback");
    }

    public void momoShowUserCenterLogo(Activity activity, int position) {
        Answers.log("momoShowUserCenterLogo", position);
    }

    public void momoHideUserCenterLogo(Activity activity) {
        Answers.log("momoHideUserCenterLogo");
    }

    public void momoShowUserCenter(Activity activity) {
        Answers.log("momoShowUserCenter");
    }

    public void wxLogin(Activity activity) {
        Answers.log("wxLogin");
    }

    public void cwEntryThirdNearbyUser(Activity activity) {
        Answers.log("cwEntryThirdNearbyUser");
    }
}
