package app.listeners;

import android.os.Environment;

import com.ai.postermaker.activity.StartActivity;
import com.ai.postermaker.model.ThumbnailCo;
import com.ai.postermaker.model.ThumbnailInfo;
import com.android.volley.Response;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import app.ads.ImageCacheManager;

/**
 * The poster of a launch-intent action: parses its template, downloads its background and
 * stickers into DCIM/.Resorces, and hands the result to TemplateLoadResultListener.
 */
public final class PostResponseListener implements Response.Listener<String> {
    public final StartActivity activity;

    public PostResponseListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            activity.templateList = new Gson().fromJson(response, ThumbnailInfo.class).getData();
            ThumbnailCo thumbnail = activity.templateList.get(0);
            activity.textList = thumbnail.getText_info();
            activity.stickerList = thumbnail.getSticker_info();
            // The background goes first; TemplateLoadResultListener relies on index 0.
            activity.stringList = new ArrayList<>();
            activity.stringList.add("http://media.example/assets/data/" + thumbnail.getFilename() + "/" + thumbnail.getBack_image());
            for (int i = 0; i < activity.stickerList.size(); i++) {
                // A sticker with no image name has nothing to download and is not queued.
                if (!activity.stickerList.get(i).getSt_image().equals("")) {
                    activity.stringList.add("http://media.example/assets/data/" + thumbnail.getFilename() + "/" + activity.stickerList.get(i).getSt_image());
                }
            }
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Resorces/";
            File folder = new File(path);
            if (folder.exists()) {
                activity.deleteRecursively(folder);
            }
            folder.mkdirs();
            ImageCacheManager.getInstance(activity.getApplicationContext()).submit(
                    new ImageCacheManager.CacheRequest(this, activity.stringList, path, new TemplateLoadResultListener(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
