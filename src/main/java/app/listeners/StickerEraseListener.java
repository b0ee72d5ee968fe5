package app.listeners;

import com.ai.postermaker.activity.StickerEraseActivity;

import app.erase.EraseCanvasView;

/**
 * The erase view's action listener; its tasks reach the activity through it.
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
