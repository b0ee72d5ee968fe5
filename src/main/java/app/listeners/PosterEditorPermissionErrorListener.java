/*
 * Reports a Dexter error during the poster editor's permission request with a short toast; the
 * DexterError itself is not examined. PosterEditorPermissionClickListener pairs it with
 * PosterEditorPermissionsListener.
 */
package app.listeners;

import android.widget.Toast;

import com.ai.postermaker.activity.PosterEditorActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class PosterEditorPermissionErrorListener implements PermissionRequestErrorListener {
    public final PosterEditorActivity activity;
    public PosterEditorPermissionErrorListener(PosterEditorActivity activity){ this.activity=activity; }
    @Override
    public void onError(DexterError error) {
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
