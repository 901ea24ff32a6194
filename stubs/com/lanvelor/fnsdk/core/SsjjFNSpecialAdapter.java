// Stand-in for the FN SDK (not served by any registry): the listeners and info classes of the channel APIs.
package com.lanvelor.fnsdk.core;

import java.util.ArrayList;

public class SsjjFNSpecialAdapter {
    public interface QihooRegRealNameListener {
        void onCompleted(String value);
    }

    public interface QihooQueryAntiAddictionListener {
        void onCompleted(String value);
    }

    public interface QihooShareListener {
        void onSuccess(String shareWay);

        void onFailed(String msg);
    }

    public interface UCShowVipPageListener {
        void onFailed();

        void onExitPage();
    }

    public interface MomoFriendListListener {
        void onFriendListSuccess(ArrayList<MomoUserInfo> friendList);

        void onFriendListFailed();
    }

    public interface MomoGetUserInfoListener {
        void onGetInfoSuccess(MomoUserInfo userInfo);

        void onGetInfoFailed();
    }

    public interface MomoShareListener {
        void onShareSuccess();

        void onShareFailed();

        void onShareCancel();
    }

    public static class MomoUserInfo {
        public String name;
        public String userId;

        @Override
        public String toString() {
            return "name=" + name + ", userId=" + userId;
        }
    }

    public static class QihooShareInfo {
        public String title;
        public String desc;
        public String picture;
        public String icon;
        public String bgImg;
        public boolean isLandScape;
    }
}
