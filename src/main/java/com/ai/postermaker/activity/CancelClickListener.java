/*
 * Dialog button handler that cancels the dialog, whichever button was pressed.
 */
package com.ai.postermaker.activity;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
