/*
 * Carries a listener and a finished cache request so the success report can be posted as one task
 * to the main-thread handler and run there.
 */
package app.ads;

public final class CallbackPostRunnable implements Runnable {
    public final ImageCacheManager.Listener callback;
    public final ImageCacheManager.CacheRequest request;

    public CallbackPostRunnable(ImageCacheManager.Listener listener, ImageCacheManager.CacheRequest request) {
        this.callback = listener;
        this.request = request;
    }

    @Override
    public final void run() {
        // Delivers the files that this request saved.
        callback.onSuccess(request.savedPaths);
    }
}
