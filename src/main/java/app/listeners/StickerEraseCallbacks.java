package app.listeners;

import com.ai.postermaker.activity.StickerEraseActivity;

import app.erase.EraseCanvasView;

/**
 * <b>Description:</b><br>
 * This class implements the EraseChangeListener interface of the EraseCanvasView.
 * It passes the undo and redo history changes of the EraseCanvasView to the activity's buttons.
 *
 * <p>
 * <b>Usage:</b><br>
 * This class is set as the undo/redo listener of the EraseCanvasView.
 * </p>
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
     * This method is called when the first history list of the EraseCanvasView changes.
     * It updates the undo button and its counter.
     *
     * @param i      The number of entries.
     * @param  z       Whether the button is enabled.
     */
    @Override
    public final void updateHorizontal(int i, boolean z) {
        // Both branches make the same call. The count and the enabled flag pass through unchanged,
        // so enabled and disabled states are handled alike.
        if (z) {
            StickerEraseActivity stickerEraseActivity = this.activity;
            stickerEraseActivity.updateHistoryButton(stickerEraseActivity.undoButton, i, stickerEraseActivity.undoCountText, z);
            return;
        }
        StickerEraseActivity stickerEraseActivity2 = this.activity;
        stickerEraseActivity2.updateHistoryButton(stickerEraseActivity2.undoButton, i, stickerEraseActivity2.undoCountText, z);
    }

    /**
     * This method is called when the second history list of the EraseCanvasView changes.
     * It updates the redo button and its counter.
     *
     * @param i      The number of entries.
     * @param  z       Whether the button is enabled.
     */
    @Override
    public final void updateVertical(int i, boolean z) {
        // As with undo, both branches call updateHistoryButton with the redo button and counter,
        // passing the flag on unchanged.
        if (z) {
            StickerEraseActivity stickerEraseActivity = this.activity;
            stickerEraseActivity.updateHistoryButton(stickerEraseActivity.redoButton, i, stickerEraseActivity.redoCountText, z);
            return;
        }
        StickerEraseActivity stickerEraseActivity2 = this.activity;
        stickerEraseActivity2.updateHistoryButton(stickerEraseActivity2.redoButton, i, stickerEraseActivity2.redoCountText, z);
    }
}
