package app.listeners;

import com.bumptech.glide.Glide;

import com.ai.postermaker.activity.PosterCategoryActivity;

/**
 * Holds the activity as context. An interrupt during the 100 ms pause is only logged.
 */
public final class GlideClearCacheTask implements Runnable {
    public final PosterCategoryActivity activity;
    public GlideClearCacheTask(PosterCategoryActivity activity){ this.activity=activity; }
    @Override
    public void run() {
        try {
            Glide.get(activity).clearDiskCache();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
