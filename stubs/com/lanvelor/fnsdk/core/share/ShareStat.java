// Stand-in for the FN SDK (not served by any registry): share statistics, which only log here.
package com.lanvelor.fnsdk.core.share;

import android.app.Activity;

import com.lanvelor.fnsdk.core.LogUtil;

public class ShareStat {
    private static final ShareStat INSTANCE = new ShareStat();

    public static ShareStat getInstance() {
        return INSTANCE;
    }

    public void shareStat(Activity activity, FNShareItem item, int type) {
        LogUtil.i("shareStat " + item.uid + " " + item.roleId + " " + item.roleName + " " + item.serverId
                + " " + item.shareScene + " " + item.action + " " + type);
    }
}
