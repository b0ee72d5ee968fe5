/*
 * Dialog button handler that dismisses its dialog, whatever button id it receives.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }
}
