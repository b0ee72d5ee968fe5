package app.callbacks;

import com.ai.postermaker.model.BackgroundImage;

import java.util.ArrayList;

/** A screen that takes a picked sticker, or a whole sticker category to show more of. */
public interface StickerSelectListener extends ItemSelectListener {
    void onMoreSelected(int position, String category, ArrayList<BackgroundImage> stickers);
}
