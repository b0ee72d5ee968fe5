package app.listeners;

import com.ai.postermaker.activity.StickerEraseActivity;

import app.erase.EraseCanvasView;

/**
 * <b>Description:</b><br>
 * This class implements the EraseActionListener interface of the EraseCanvasView.
 * <p>
 * <b>Usage:</b><br>
 * This class is set as the action listener of the EraseCanvasView and gives its tasks access to the activity.
 */

public final class StickerEraseListener implements EraseCanvasView.EraseActionListener {
    /**
     * Holds the activity so that posted tasks such as VisibilityUpdateTask can reach its views.
     */
    public final StickerEraseActivity activity;

    public StickerEraseListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    /** The hint hides while a finger erases and shows again after. */
    @Override
    public void onAction(int state) {
        activity.runOnUiThread(new VisibilityUpdateTask(this, state));
        activity.runOnUiThread(new StickerEraseVisibilityTask(this, state));
    }
}
