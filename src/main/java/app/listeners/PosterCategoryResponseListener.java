/*
 * Handles the template JSON returned by a Volley request. It parses the JSON with Gson into the
 * activity's template list and takes the text and sticker lists of the first template. It then
 * builds the download URLs, with the background first and then each sticker that has an image
 * name, and resets a hidden resources folder under DCIM. The URLs go to ImageCacheManager with a
 * BackgroundDownloadCallback, which depends on this URL order. Any exception, including an empty
 * template list, is caught and only closes the progress dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import com.ai.postermaker.activity.PosterCategoryActivity;
import com.ai.postermaker.model.ThumbnailCo;
import com.ai.postermaker.model.ThumbnailInfo;
import com.android.volley.Response;
import com.google.gson.Gson;

import app.ads.ImageCacheManager;

import java.io.File;
import java.util.ArrayList;

public final class PosterCategoryResponseListener implements Response.Listener<String> {
    public final PosterCategoryActivity activity;
    public PosterCategoryResponseListener(PosterCategoryActivity activity){ this.activity=activity; }

    @Override
    public void onResponse(String response) {
        try {
            // A missing or empty data array makes fromJson or the get(0) below throw, which lands
            // in the catch.
            activity.thumbnailList = new Gson().fromJson(response, ThumbnailInfo.class).getData();

            activity.textInfoList = activity.thumbnailList.get(0).getText_info();
            activity.stickerInfoList = activity.thumbnailList.get(0).getSticker_info();

            ThumbnailCo thumbnail = activity.thumbnailList.get(0);
            activity.bannerRatio = thumbnail.getRatio();
            activity.stringList = new ArrayList<>();
            // The background URL is queued first, so its file becomes index 0 of the downloaded
            // paths.
            activity.stringList.add("http://content.example/assets/data/" + thumbnail.getFilename() + "/" + thumbnail.getBack_image());
            for (int i = 0; i < activity.stickerInfoList.size(); i++) {
                // A sticker with no image name has nothing to download and is not queued.
                if (!activity.stickerInfoList.get(i).getSt_image().equals("")) {
                    activity.stringList.add("http://content.example/assets/data/" + thumbnail.getFilename() + "/" + activity.stickerInfoList.get(i).getSt_image());
                }
            }
            Context cw = new ContextWrapper(activity);
            File directory = cw.getDir("Images", Context.MODE_PRIVATE);
            String directoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Resorces/";
            File path = new File(directoryPath);
            // An existing folder is emptied through deleteRecursively and mkdirs is called again,
            // so files from an earlier template are not mixed with the new ones.
            if (!path.exists()) path.mkdirs();
            else {
                activity.deleteRecursively(path);
                path.mkdirs();
            }
            // Passing this listener as the callback's parent lets BackgroundDownloadCallback reach
            // the activity and its lists.
            ImageCacheManager.getInstance(activity.getApplicationContext()).submit(
                    new ImageCacheManager.CacheRequest(this, activity.stringList, directoryPath, new BackgroundDownloadCallback(this))
            );
        } catch (Exception e) {
            e.printStackTrace();
            Dialog dialog = activity.downloadDialog;
            if (dialog != null && dialog.isShowing()) {
                activity.downloadDialog.dismiss();
            }
        }
    }

}
