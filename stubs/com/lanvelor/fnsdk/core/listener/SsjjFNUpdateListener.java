// Stand-in for the FN SDK (not served by any registry): the callback of checkAndUpdateVersion (the one result it reports).
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNUpdateListener {
    void onCheckVersionFailure();
}
