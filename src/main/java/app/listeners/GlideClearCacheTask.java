/*
 * Clears Glide's disk cache and then pauses for 100 ms; Glide requires disk-cache clearing off the
 * main thread, so this Runnable belongs on a worker thread.
 */
package app.listeners;

import com.bumptech.glide.Glide;

import android.app.Activity;

public final class GlideClearCacheTask implements Runnable {
    public final Activity activity;
    public GlideClearCacheTask(Activity activity){ this.activity=activity; }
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
