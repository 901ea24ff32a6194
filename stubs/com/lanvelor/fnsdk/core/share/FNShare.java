// Stand-in for the FN SDK (not served by any registry): sharing. Only channels given an answer by setAnswer exist.
package com.lanvelor.fnsdk.core.share;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanvelor.fnsdk.core.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FNShare {
    private static final FNShare INSTANCE = new FNShare();
    private final LinkedHashMap<String, Object[]> answers = new LinkedHashMap<>();

    public static FNShare getInstance() {
        return INSTANCE;
    }

    public void setAnswer(String shareTo, int code, String msg) {
        answers.put(shareTo, new Object[]{code, msg});
    }

    public void clearAnswers() {
        answers.clear();
    }

    public void init(Activity activity) {
    }

    public List<String> getSurportList() {
        return new ArrayList<>(answers.keySet());
    }

    public void share(Activity activity, String shareTo, FNShareItem item, FNShareListener listener) {
        item.shareTo = shareTo;
        LogUtil.i("share " + shareTo + " " + item.shareType + " " + item.title + " " + item.desc + " " + item.link
                + " " + item.imageUrl + " " + item.imagePath + " " + item.thumbPath + " " + item.extras);
        Object[] a = answers.get(shareTo);
        if (a == null) a = new Object[]{-1, "not supported: " + shareTo};
        int code = (Integer) a[0];
        if (code == 0) listener.onSucceed(item);
        else if (code == 2) listener.onCancel(item);
        else listener.onFail(item, (String) a[1]);
    }

    public void share(Activity activity, List<String> shareToList, FNShareItem item,
                      FNShareDialogListener dialogListener, FNShareListener listener) {
        if (shareToList.isEmpty()) {
            dialogListener.onShowFail(item, "no share channel");
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(shareToList.toArray(new String[0]), (d, which) -> {
                    String shareTo = shareToList.get(which);
                    dialogListener.onClickShareTo(shareTo, item);
                    share(activity, shareTo, item, listener);
                })
                .setOnCancelListener(d -> dialogListener.onCancel(item))
                .show();
        dialogListener.onShowSucc(item);
    }
}
