/*
 * Runnable that clears Glide's disk cache and then pauses for 100 ms.
 */
package app.listeners;

import com.ai.postermaker.activity.SelectBackgroundActivity;
import com.bumptech.glide.Glide;

public final class GlideClearTask implements Runnable {
    public final SelectBackgroundActivity activity;
    public GlideClearTask(SelectBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Glide's clearDiskCache throws when called on the main thread, so this task must run
            // on a background thread.
            Glide.get(this.activity).clearDiskCache();
            Thread.sleep(100L);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
