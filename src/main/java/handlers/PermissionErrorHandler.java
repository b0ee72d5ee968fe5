package handlers;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/** Logs a failed permission request; the home screen goes on without it. */
public final class PermissionErrorHandler implements PermissionRequestErrorListener {
    @Override
    public void onError(DexterError error) {
        Log.w("PermissionErrorHandler", "Permission request failed: " + error);
    }
}
