// Stand-in for the FN SDK (not served by any registry): the callback of init.
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNInitListener {
    void onSucceed();

    void onFailed(String error);
}
