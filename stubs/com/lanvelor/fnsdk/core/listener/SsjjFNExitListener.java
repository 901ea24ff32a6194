// Stand-in for the FN SDK (not served by any registry): the callback of exit.
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitListener {
    void onCompleted();
}
