package app.listeners;

import android.view.View;

/**
 * Shows or hides the erase screen's top text by state.
 */
public final class VisibilityUpdateTask implements Runnable{
    public final StickerEraseListener owner;
    public final int state;

    public VisibilityUpdateTask(StickerEraseListener owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    /**
     * This method is called when the task is run.
     * It is used to show or hide the top text based on the state parameter.
     */
    @Override
    public final void run() {
        // State 0 hides the top text and state 1 shows it. Any other state leaves the visibility
        // unchanged.
        if (this.state==0) {
            this.owner.activity.topText.setVisibility(View.GONE);
        }

        if (this.state==1){
            this.owner.activity.topText.setVisibility(View.VISIBLE);
        }
    }

}
