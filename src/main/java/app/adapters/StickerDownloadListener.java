package app.adapters;

import android.view.View;

import com.ai.postermaker.model.BackgroundImage;

import java.io.File;

import app.ads.StorageUtils;
import app.download.DownloadTask;

/**
 * A tap on a sticker's download overlay downloads it into the app's "cat/<category>" folder;
 * DownloadCallback redraws the list when it is done. One download runs at a time.
 */
public final class StickerDownloadListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final StickerAdapter.StickerViewHolder holder;
    public final BackgroundImage image;
    public final String category;

    public StickerDownloadListener(StickerAdapter adapter, StickerAdapter.StickerViewHolder holder, BackgroundImage image, String category) {
        this.adapter = adapter;
        this.holder = holder;
        this.image = image;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.enabled) {
            return;
        }
        adapter.enabled = false;
        holder.progressBar.setVisibility(View.VISIBLE);
        String url = "http://media.example/app/assets/" + "/sticker/" + image.getImage_url();
        File folder = new File(StorageUtils.getAppDirectory(adapter.context), "cat/" + category);
        new DownloadTask(new DownloadTask.DownloadRequest(url, folder.getPath(), StickerAdapter.getFileNameFromUrl(url))).execute(new DownloadCallback(adapter));
    }
}
