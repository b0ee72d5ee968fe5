/*
 * Posted by a cache task to the main-thread handler, it reports the failed stage, network load or
 * file write, to the listener's onFailure.
 */
package app.ads;

public final class FailurePostRunnable implements Runnable {
    public final ImageCacheManager.Listener listener;
    public final ImageCacheManager.Source error;

    public FailurePostRunnable(ImageCacheManager.Listener listener, ImageCacheManager.Source error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        listener.onFailure(error);
    }
}
