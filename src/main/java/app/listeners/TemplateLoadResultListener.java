package app.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.ai.postermaker.activity.PosterEditorActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.ads.ImageCacheManager;

/**
 * Opens the editor with a launch-intent poster once its images are downloaded.
 */
public final class TemplateLoadResultListener implements ImageCacheManager.Listener{
    public final PostResponseListener owner;
    public TemplateLoadResultListener(PostResponseListener owner) {
        this.owner = owner;
    }

    /**
     * This method is called when the images are loaded successfully.
     * It updates the template and sticker lists with the background and sticker images.
     * It then navigates to the PosterEditorActivity with the appropriate data.
     *
     * @param al The ArrayList of images.
     */
    @Override
    public final void onSuccess(ArrayList al) {
        // Item 0 is the template background and the items after it belong to the stickers with an
        // image name, in order. For example, three items give a background plus the first two
        // such stickers. An out-of-range sticker index is not caught here.
        int sticker = 0;
        for (int i = 0; i < al.size(); i++) {
            if (i == 0) {
                try {
                    this.owner.activity.templateList.get(i).setBack_image((String) al.get(i));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                while (this.owner.activity.stickerList.get(sticker).getSt_image().equals("")) {
                    sticker++;
                }
                this.owner.activity.stickerList.get(sticker++).setSt_image((String) al.get(i));
            }
        }
        Intent intent = new Intent(this.owner.activity, PosterEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("template", this.owner.activity.templateList);
        bundle.putParcelableArrayList("text", this.owner.activity.textList);
        bundle.putParcelableArrayList("sticker", this.owner.activity.stickerList);
        intent.putExtras(bundle);
        intent.putExtra("profile", "Background");
        intent.putExtra("cat_id", 1);
        intent.putExtra("loadUserFrame", false);
        // templateList must hold a template even when al is empty. Its ratio is sent as both
        // "ratio" and "sizeposition".
        intent.putExtra("ratio", this.owner.activity.templateList.get(0).getRatio());
        intent.putExtra("sizeposition", this.owner.activity.templateList.get(0).getRatio());
        intent.putExtra("Temp_Type", "MY_TEMP");
        this.owner.activity.startActivity(intent);
    }

    @Override
    public final void onFailure(ImageCacheManager.Source source) {
        // On failure the editor is not opened. The source is only turned into a string.
        Objects.toString(source);
    }
}
