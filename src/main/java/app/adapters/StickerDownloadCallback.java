/*
 * Receives the result of a sticker download for a StickerListAdapter. On both success and error it
 * sets the adapter's ready flag and calls notifyDataSetChanged so every row rebinds. On error it
 * also shows a short "Network Error" toast on the adapter's activity. Both callbacks touch the UI,
 * so they must run on the main thread.
 */
package app.adapters;

import android.widget.Toast;

import app.download.DownloadListener;

public final class StickerDownloadCallback implements DownloadListener {
    public final StickerListAdapter adapterIns;

    @Override
    public void onError() {
        adapterIns.ready = true;
        adapterIns.notifyDataSetChanged();
        Toast.makeText(adapterIns.activity,"Network Error",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        adapterIns.ready = true;
        adapterIns.notifyDataSetChanged();
    }

    public StickerDownloadCallback(StickerListAdapter stickerListAdapter) {
        this.adapterIns = stickerListAdapter;
    }
}
