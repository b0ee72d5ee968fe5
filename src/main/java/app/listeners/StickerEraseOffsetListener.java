package app.listeners;

import android.widget.SeekBar;

import com.ai.postermaker.activity.StickerEraseActivity;

/**
 * <b>Description:</b><br>
 * This class implements the SeekBar.OnSeekBarChangeListener interface to handle the onProgressChanged event of an offset seek bar.
 * It provides methods to update the offset when the seek bar is changed.
 * <p>
 * <b>Usage:</b><br>
 * This class is used to update the offset when the seek bar is changed.
 * It provides methods to update the offset when the seek bar is changed.
 * </p>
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
     * @param i  The progress of the seek bar.
     * @param  z  Whether the progress was changed by the user.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The seek bar can change before eraseView is created, and the null check ignores those
        // changes.
        if (this.activity.eraseView != null) {
         // Offset is progress − 150. Progress 225 gives 75, 150 gives 0 and 0 gives −150.
         this.activity.eraseView.setOffset(i - 150);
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
