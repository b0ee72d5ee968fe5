/*
 * Click handler that dismisses the dialog it was given when its view is tapped; the exit dialog's
 * Cancel button uses it.
 */
package com.ai.postermaker.activity;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
