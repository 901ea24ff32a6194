// Stand-in for the FN SDK (not served by any registry): the platform exit dialog's callback.
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitDialogListener {
    void onCancel();

    void onExit();
}
