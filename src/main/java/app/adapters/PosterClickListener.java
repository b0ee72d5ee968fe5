package app.adapters;

import android.app.Activity;
import android.view.View;

import java.io.File;

/** A tap on a personal sticker picks it, while its file is there. */
public final class PosterClickListener implements View.OnClickListener {
    public final LocalStickerAdapter adapter;
    public final String path;

    public PosterClickListener(LocalStickerAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        if (new File(path).exists() && adapter.pickListener != null) {
            adapter.pickListener.onSelect(null, path, (Activity) adapter.context, "Personal Sticker");
        }
    }
}
