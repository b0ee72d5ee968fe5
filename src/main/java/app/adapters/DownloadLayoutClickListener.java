package app.adapters;

import android.view.View;

/**
 * The overlay of a personal sticker whose file is missing: a personal sticker can't be
 * downloaded, so a tap looks for the files again.
 */
public final class DownloadLayoutClickListener implements View.OnClickListener {
    public final LocalStickerAdapter adapter;

    public DownloadLayoutClickListener(LocalStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.notifyDataSetChanged();
    }
}
