package app.listeners;

import android.widget.SeekBar;

import com.ai.postermaker.activity.StickerEraseActivity;

/**
 * Moves the erase view's offset with the offset seek bar.
 */
public final class StickerEraseOffsetListener implements SeekBar.OnSeekBarChangeListener{
    public final StickerEraseActivity activity;

    public StickerEraseOffsetListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    /**
     * This method is called when the progress of the seek bar changes.
     * It updates the offset accordingly.
     *
     * @param seekBar  The seek bar.
     * @param progress  The progress of the seek bar.
     * @param fromUser  Whether the progress was changed by the user.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar can change before eraseView is created, and the null check ignores those
        // changes.
        if (this.activity.eraseView != null) {
         // Offset is progress − 150. Progress 225 gives 75, 150 gives 0 and 0 gives −150.
         this.activity.eraseView.setOffset(progress - 150);
         this.activity.eraseView.invalidate();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
