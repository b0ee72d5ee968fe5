/*
 * Takes the local paths of the files downloaded for the first template, writes them back into the
 * activity's template and sticker models, and then opens the poster editor with those lists. The
 * first path becomes the first template's background image. Each later path goes to the next
 * sticker that has an image name, in the same order PosterCategoryResponseListener queued the
 * URLs. On failure the callback only closes the progress dialog, and no screen opens.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.ai.postermaker.activity.PosterEditorActivity;

import app.ads.ImageCacheManager;

import java.util.ArrayList;
import java.util.Objects;

public final class BackgroundDownloadCallback implements ImageCacheManager.Listener {
    public final PosterCategoryResponseListener parent;
    public BackgroundDownloadCallback(PosterCategoryResponseListener parent){ this.parent=parent; }

    @Override
    public void onSuccess(ArrayList success) {
        // The progress dialog is closed first on both outcomes, so it never stays up after the
        // download ends.
        if (parent.activity.downloadDialog != null && parent.activity.downloadDialog.isShowing()) {
            parent.activity.downloadDialog.dismiss();
        }
        // The first file is the background, the others belong to the stickers in order
        int sticker = 0;
        for (int j = 0; j < success.size(); j++) {
            if (j == 0) {
                try {
                    parent.activity.thumbnailList.get(j).setBack_image((String) success.get(j));
                } catch (IndexOutOfBoundsException e) {
                    // If the template list is empty, the method returns here without starting the
                    // editor.
                    e.printStackTrace();
                    return;
                }
            } else {
                // Path j belongs to the next sticker with an image name, in the order the URLs
                // were queued by PosterCategoryResponseListener, which skips the others.
                while (parent.activity.stickerInfoList.get(sticker).getSt_image().equals("")) {
                    sticker++;
                }
                // Example: stickers named "a.png", "" and "b.png" with paths [bg, p1, p2] give p1
                // to sticker 0; the loop then skips sticker 1 and gives p2 to sticker 2.
                parent.activity.stickerInfoList.get(sticker++).setSt_image((String) success.get(j));
            }
        }

        Intent intent = new Intent(parent.activity, PosterEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("template", parent.activity.thumbnailList);
        bundle.putParcelableArrayList("text", parent.activity.textInfoList);
        bundle.putParcelableArrayList("sticker", parent.activity.stickerInfoList);
        intent.putExtras(bundle);
        intent.putExtra("profile", "Background");
        intent.putExtra("cat_id", 1);
        intent.putExtra("loadUserFrame", false);
        intent.putExtra("ratio", parent.activity.thumbnailList.get(0).getRatio());
        // Both "ratio" and "sizeposition" carry the first template's ratio.
        intent.putExtra("sizeposition", parent.activity.thumbnailList.get(0).getRatio());
        intent.putExtra("Temp_Type", "MY_TEMP");
        parent.activity.startActivity(intent);
    }

    @Override
    public void onFailure(ImageCacheManager.Source error) {
        Objects.toString(error);
        if (parent.activity.downloadDialog != null && parent.activity.downloadDialog.isShowing()) {
            parent.activity.downloadDialog.dismiss();
        }
    }
}
