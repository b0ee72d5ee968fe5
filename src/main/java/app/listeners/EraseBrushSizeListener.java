/*
 * Links the brush-size seek bar to the erase view. On every progress change it sets the view's
 * radius and redraws it; touch start and stop are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import com.ai.postermaker.activity.StickerEraseActivity;
import app.erase.EraseCanvasView;

public final class EraseBrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity activity;

    public EraseBrushSizeListener(StickerEraseActivity stickerEraseActivity) {
        this.activity = stickerEraseActivity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraseCanvasView eraseCanvasView = this.activity.eraseView;
        // eraseView may not exist yet, and slider changes made before it does are dropped.
        if (eraseCanvasView != null) {
            // The radius is progress plus 2, so a slider at 0 still gives radius 2 and a slider at
            // 30 gives 32.
            eraseCanvasView.setRadius(progress + 2);
            this.activity.eraseView.invalidate();
        }
    }
}
