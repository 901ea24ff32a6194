// Stand-in for the FN SDK (not served by any registry): the events of the share-channel dialog.
package com.lanvelor.fnsdk.core.share;

public interface FNShareDialogListener {
    void onClickShareTo(String shareTo, FNShareItem item);

    void onCancel(FNShareItem item);

    void onShowSucc(FNShareItem item);

    void onShowFail(FNShareItem item, String errMsg);
}
