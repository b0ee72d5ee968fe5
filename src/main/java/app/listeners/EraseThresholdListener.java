/*
 * Applies the threshold seek bar to the erase view only when the user releases the slider. It then
 * starts a background ThresholdTask on the shared thresholdSource; progress changes while dragging
 * are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import com.ai.postermaker.activity.StickerEraseActivity;
import app.erase.EraseCanvasView;

public final class EraseThresholdListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity activity;

    public EraseThresholdListener(StickerEraseActivity stickerEraseActivity) {
        this.activity = stickerEraseActivity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EraseCanvasView eraseCanvasView = this.activity.eraseView;
        if (eraseCanvasView != null) {
            // The threshold is progress plus 10, so progress 0 gives 10 and progress 50 gives 60.
            eraseCanvasView.setThreshold(seekBar.getProgress() + 10);
            // Recompute the mask unless a run is already in progress
            if (eraseCanvasView.maskBitmap != null && !eraseCanvasView.thresholdRunning) {
                // The flag is set before execute, so a release that arrives while this task is
                // running does not start a second task.
                eraseCanvasView.thresholdRunning = true;
                eraseCanvasView.new ThresholdTask(EraseCanvasView.thresholdSource).execute();
            }
        }
    }
}
