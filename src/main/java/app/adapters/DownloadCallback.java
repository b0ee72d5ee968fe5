/*
 * Completion callback for a StickerAdapter download: on success or failure it sets the adapter's
 * enabled flag back to true and redraws every row, and a failure also shows a short "Network
 * Error" toast.
 */
package app.adapters;

import android.widget.Toast;

import app.download.DownloadListener;

public final class DownloadCallback implements DownloadListener {
    public final StickerAdapter adapter;

    @Override
    public final void onError() {
        StickerAdapter adapter = this.adapter;
        adapter.enabled = true;
        adapter.notifyDataSetChanged();
        Toast.makeText(this.adapter.context, "Network Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess() {
        StickerAdapter adapter = this.adapter;
        adapter.enabled = true;
        adapter.notifyDataSetChanged();
    }

    public DownloadCallback(StickerAdapter adapter) {

        this.adapter = adapter;
    }
}
