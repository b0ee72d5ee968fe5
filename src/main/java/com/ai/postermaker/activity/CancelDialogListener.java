/*
 * Dialog button handler that cancels the dialog it belongs to whenever its button is clicked.
 */
package com.ai.postermaker.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    CancelDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
