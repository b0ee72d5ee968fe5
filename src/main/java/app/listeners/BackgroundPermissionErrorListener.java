/*
 * Reports a failed Dexter permission request on the background selection screen as a short toast.
 */
package app.listeners;

import android.widget.Toast;

import com.ai.postermaker.activity.SelectBackgroundActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class BackgroundPermissionErrorListener implements PermissionRequestErrorListener {
    public final SelectBackgroundActivity activity;

    public BackgroundPermissionErrorListener(SelectBackgroundActivity selectBackgroundActivity) {
        this.activity = selectBackgroundActivity;
    }

    @Override
    public final void onError(DexterError dexterError) {

        // The DexterError is not inspected, so every failure shows the same fixed message. The
        // toast uses the application context.
        Toast.makeText(this.activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
