/*
 * Shows a short "Error occurred!" toast when Dexter reports an error while requesting the start
 * screen's permissions; the DexterError itself is not examined.
 */
package app.listeners;

import android.widget.Toast;

import com.ai.postermaker.activity.StartActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class StartPermissionErrorListener implements PermissionRequestErrorListener {
    public final StartActivity activity;
    public StartPermissionErrorListener(StartActivity activity){ this.activity=activity; }
    @Override
    public void onError(DexterError error) {
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
