package app.adapters;

import android.widget.Toast;

import app.download.DownloadListener;

//===Custom call back to notify adapter on successful/failed downloads===
public final class FontDownloadCallback implements DownloadListener {
    public final FontGridAdapter adapter;

    public FontDownloadCallback(FontGridAdapter adpt) {
        adapter = adpt;
    }

    /**
     * Re-enables downloads. The refresh rebinds rows, so the new font is applied and its download
     * icon hidden.
     */
    @Override
    public void onSuccess() {
        adapter.canDownload = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        // Re-enables downloads. The refresh hides the row's progress bar, and the download icon
        // stays visible for another try.
        adapter.canDownload = true;
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
