// Stand-in for the FN SDK (not served by any registry): its base dialog: a view (built by inflate() or from getResId()) in an android.app.Dialog.
package com.lanvelor.fnsdk.core.update;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class FNDialog {
    protected Context context;
    protected View view;
    private Dialog dialog;

    public FNDialog(Context context) {
        this.context = context;
    }

    protected abstract int getResId();

    protected abstract void inflate();

    protected void release() {
    }

    protected void onBackPressed() {
        dismiss();
    }

    public void show() {
        if (getResId() == 0) inflate();
        else view = LayoutInflater.from(context).inflate(getResId(), null);
        dialog = new Dialog(context) {
            @Override
            public void onBackPressed() {
                FNDialog.this.onBackPressed();
            }
        };
        dialog.setOnCancelListener(d -> release()); // a tap outside cancels without dismiss(): release all the same
        dialog.setContentView(view);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        release();
    }
}
