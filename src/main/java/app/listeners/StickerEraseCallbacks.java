package app.listeners;

import com.ai.postermaker.activity.StickerEraseActivity;

import app.erase.EraseCanvasView;

/**
 * Passes the erase view's undo and redo history changes to the activity's buttons.
 */
public final class StickerEraseCallbacks implements EraseCanvasView.EraseChangeListener {
    /**
     * Forwards history changes from the erase view to the undo and redo buttons with their
     * counters.
     */
    public final StickerEraseActivity activity;

    public StickerEraseCallbacks(StickerEraseActivity activity) {
        this.activity = activity;
    }

    /**
     * The undo history changed: updates the undo button and its counter.
     *
     * @param count    The number of entries.
     * @param enabled  Whether the button is enabled.
     */
    @Override
    public final void updateUndo(int count, boolean enabled) {
        this.activity.updateHistoryButton(this.activity.undoButton, count, this.activity.undoCountText, enabled);
    }

    /**
     * The redo history changed: updates the redo button and its counter.
     *
     * @param count    The number of entries.
     * @param enabled  Whether the button is enabled.
     */
    @Override
    public final void updateRedo(int count, boolean enabled) {
        this.activity.updateHistoryButton(this.activity.redoButton, count, this.activity.redoCountText, enabled);
    }
}
