/*
 * Handles the ready-made template JSON from Volley. It parses the JSON with Gson into
 * thumbnailList and takes the text and sticker info of the first template. It builds the download
 * list with the background URL first, then one URL per sticker that has an image name. A hidden
 * folder under DCIM is recreated empty, and the URL list goes to ImageCacheManager, where
 * ThumbnailDownloadListener replaces names with local paths and opens the editor. The activity
 * fields set here are the state that listener reads, so they must be filled before submit.
 */
package app.listeners;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import app.ads.ImageCacheManager;
import com.ai.postermaker.activity.ReadyMadePosterCategoryActivity;
import com.ai.postermaker.model.ThumbnailCo;
import com.ai.postermaker.model.ThumbnailInfo;
import com.android.volley.Response;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

public final class ReadyMadeResponseListener implements Response.Listener<String> {
    public final ReadyMadePosterCategoryActivity activity;

    public ReadyMadeResponseListener(ReadyMadePosterCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String str) {
        try {
            this.activity.thumbnailList = new Gson().fromJson(str, ThumbnailInfo.class).getData();
            // Only the first template in data is used; an empty list throws and is handled by the
            // catch.
            this.activity.textInfoList = this.activity.thumbnailList.get(0).getText_info();
            this.activity.stickerInfoList = this.activity.thumbnailList.get(0).getSticker_info();
            ThumbnailCo thumbnail = this.activity.thumbnailList.get(0);
            this.activity.bannerRatio = thumbnail.getRatio();
            this.activity.stringList = new ArrayList<>();
            // Each URL is the asset base, then the template's filename, a slash and the image
            // name; filename "t1" with back_image "bg.png" ends in "t1/bg.png".
            this.activity.stringList.add("http://media.example/assets/data/" + thumbnail.getFilename() + "/" + thumbnail.getBack_image());
            for (int i = 0; i < this.activity.stickerInfoList.size(); i++) {
                // Stickers with an empty image name get no URL, so after the first entry, URL
                // positions do not match sticker indices. The download listener skips the same
                // entries to line them up again.
                if (!this.activity.stickerInfoList.get(i).getSt_image().equals("")) {
                    this.activity.stringList.add("http://media.example/assets/data/" + thumbnail.getFilename() + "/" + this.activity.stickerInfoList.get(i).getSt_image());
                }
            }
            new ContextWrapper(this.activity).getDir("Images", Context.MODE_PRIVATE);
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Resorces/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            } else {
                this.activity.deleteRecursively(file);
                file.mkdirs();
            }
            // Download all template images into the folder, then open the editor
            ImageCacheManager.getInstance(this.activity.getApplicationContext()).submit(new ImageCacheManager.CacheRequest(this, this.activity.stringList, path, new ThumbnailDownloadListener(this)));
        } catch (Exception e) {
            e.printStackTrace();
            // On any parse or setup failure the download dialog is closed and no download starts.
            if (this.activity.downloadDialog != null && this.activity.downloadDialog.isShowing()) {
                this.activity.downloadDialog.dismiss();
            }
        }
    }
}
