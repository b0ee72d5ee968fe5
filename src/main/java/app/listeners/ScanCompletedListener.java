/*
 * Scan-completion callback that SavePosterTask passes to MediaScannerConnection. It turns the
 * result URI into text and does nothing more; a null URI becomes the string "null".
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.Objects;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Objects.toString(uri);
    }
}
