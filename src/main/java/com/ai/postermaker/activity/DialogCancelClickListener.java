/*
 * Cancels the dialog that was clicked, whichever button it was; cancel() also fires any cancel
 * listener set on that dialog.
 */
package com.ai.postermaker.activity;

import android.content.DialogInterface;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
