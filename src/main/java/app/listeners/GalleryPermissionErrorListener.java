/*
 * Handles a failure of a Dexter permission request made from SelectBackgroundActivity by showing a
 * short generic toast. The DexterError itself is not inspected.
 */
package app.listeners;

import android.widget.Toast;

import com.ai.postermaker.activity.SelectBackgroundActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class GalleryPermissionErrorListener implements PermissionRequestErrorListener {
    public final SelectBackgroundActivity activity;

    public GalleryPermissionErrorListener(SelectBackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * Dexter calls this when the request itself fails, not when the user denies a permission.
     */
    public void onError(DexterError dexterError) {
        Toast.makeText(this.activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
