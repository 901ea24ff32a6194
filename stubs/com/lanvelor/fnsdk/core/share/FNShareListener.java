// Stand-in for the FN SDK (not served by any registry): the result of a share.
package com.lanvelor.fnsdk.core.share;

public interface FNShareListener {
    void onSucceed(FNShareItem item);

    void onFail(FNShareItem item, String errMsg);

    void onCancel(FNShareItem item);
}
