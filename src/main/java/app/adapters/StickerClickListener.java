/*
 * Click handler for a sticker row. It rebuilds the row's download URL and works out where that
 * file would be saved under the app directory's cat/<category> folder. It reports the saved path
 * through the adapter's selectionCallback only if the file already exists; before the download a
 * tap does nothing.
 */
package app.adapters;

import app.ads.StorageUtils;

import android.view.View;

import com.ai.postermaker.model.BackgroundImage;

import com.ai.postermaker.activity.BaseActivity;
import util.UrlBuilder;

import java.io.File;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final BackgroundImage image;
    public final String category;
    public final int position;

    @Override
    public void onClick(View view) {
        StringBuilder append = UrlBuilder.build("http://content.example/files/assets/", "/sticker/").append(this.image.getImage_url());
        File file = new File(StorageUtils.getAppDirectory(this.adapter.context) + "/cat/" + this.category + "/" + StickerAdapter.getFileNameFromUrl(append.toString()));
        if (file.exists()) {
            // The context is cast to BaseActivity when reporting, so the adapter must be built
            // with one.
            this.adapter.selectionCallback.onSelect(this.position, file.getPath(), (BaseActivity) this.adapter.context, "");
        }
    }

    public StickerClickListener(StickerAdapter adapter, BackgroundImage backgroundImage, String str, int i) {

        this.adapter = adapter;
        this.image = backgroundImage;
        this.category = str;
        this.position = i;
    }
}
