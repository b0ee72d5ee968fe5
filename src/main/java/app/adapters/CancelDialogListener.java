/*
 * Click handler that closes the dialog it was built with, used for the delete dialog's cancel
 * button.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(Dialog dialg) {
        dialog = dialg;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
