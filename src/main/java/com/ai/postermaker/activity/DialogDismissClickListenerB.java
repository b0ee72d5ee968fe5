/*
 * Closes the dialog it was built with on any click of the view it is attached to. It works the
 * same as DialogDismissClickListener.
 */
package com.ai.postermaker.activity;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListenerB implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListenerB(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
