package app.listeners;

import android.view.View;

/**
 * <b>Description:</b><br>
 * This class implements the Runnable interface to handle the visibility of the top text.
 * It is used to show or hide the top text based on the state parameter.
 *
 * <p>
 * <b>Usage:</b><br>
 * This class is used to show or hide the top text based on the state parameter.
 * It is used to change the visibility of the top text in the UI.
 * It is used to show or hide the top text in the UI.
 * </p>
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
