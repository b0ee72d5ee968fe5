package app.listeners;

import android.view.View;

/**
 * Hides the erase screen's seek-bar layout on step 5.
 */
public final class StickerEraseVisibilityTask implements Runnable {
    public final StickerEraseListener owner;
    public final int step;

    public StickerEraseVisibilityTask(StickerEraseListener owner, int step) {
        this.owner = owner;
        this.step = step;
    }

    /**
     * This method is called when the task is run. It hides the seekbar layout when the step is 5.
     */
    @Override
    public final void run() {
        // Only step 5 hides the seek-bar layout. Any other value does nothing, and this task never
        // shows it.
        if (step == 5) {
            this.owner.activity.seekBarLayout.setVisibility(View.GONE);
        }
    }

}
