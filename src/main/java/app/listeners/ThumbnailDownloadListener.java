/*
 * Receives the result of the ImageCacheManager download started by ReadyMadeResponseListener. On
 * success it closes the download dialog and replaces the remote image names in the activity's
 * template and sticker info with the downloaded local paths. It then starts PosterEditorActivity
 * with the template, text and sticker lists plus fixed extras. On failure it only closes the
 * dialog.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;

import app.ads.ImageCacheManager;
import com.ai.postermaker.activity.PosterEditorActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class ThumbnailDownloadListener implements ImageCacheManager.Listener {
    public final ReadyMadeResponseListener responseListener;

    public ThumbnailDownloadListener(ReadyMadeResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public final void onSuccess(ArrayList arrayList) {
        if (this.responseListener.activity.downloadDialog != null && this.responseListener.activity.downloadDialog.isShowing()) {
            this.responseListener.activity.downloadDialog.dismiss();
        }
        // The first downloaded file is the background, the rest belong to the stickers with an
        // image name, in order
        int sticker = 0;
        // arrayList is read as paths in the same order as the submitted URL list.
        for (int i = 0; i < arrayList.size(); i++) {
            if (i == 0) {
                try {
                    // i is 0 here, so this is the first template; an empty list returns before the
                    // editor is opened.
                    this.responseListener.activity.thumbnailList.get(i).setBack_image((String) arrayList.get(i));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                // With sticker images "", "a.png", "b.png" and downloads [bg, a, b], i=1 skips
                // index 0 and fills sticker 1, then i=2 fills sticker 2.
                while (this.responseListener.activity.stickerInfoList.get(sticker).getSt_image().equals("")) {
                    sticker++;
                }
                // Post-increment moves the counter past the sticker just filled, so the next path
                // searches from the following sticker.
                this.responseListener.activity.stickerInfoList.get(sticker++).setSt_image((String) arrayList.get(i));
            }
        }
        Intent intent = new Intent(this.responseListener.activity, PosterEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("template", this.responseListener.activity.thumbnailList);
        bundle.putParcelableArrayList("text", this.responseListener.activity.textInfoList);
        bundle.putParcelableArrayList("sticker", this.responseListener.activity.stickerInfoList);
        intent.putExtras(bundle);
        intent.putExtra("profile", "Background");
        intent.putExtra("cat_id", 1);
        intent.putExtra("loadUserFrame", false);
        // "ratio" and "sizeposition" both carry the first template's ratio.
        intent.putExtra("ratio", this.responseListener.activity.thumbnailList.get(0).getRatio());
        intent.putExtra("sizeposition", this.responseListener.activity.thumbnailList.get(0).getRatio());
        intent.putExtra("Temp_Type", "MY_TEMP");
        this.responseListener.activity.startActivity(intent);
    }

    @Override
    public final void onFailure(ImageCacheManager.Source source) {
        Objects.toString(source);
        if (this.responseListener.activity.downloadDialog != null && this.responseListener.activity.downloadDialog.isShowing()) {
            this.responseListener.activity.downloadDialog.dismiss();
        }
    }
}
