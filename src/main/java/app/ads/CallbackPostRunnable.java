package app.ads;

public final class CallbackPostRunnable implements Runnable {
    public final ImageCacheManager.Listener callback;

    /**
     * The request argument is not kept.
     */
    public CallbackPostRunnable(ImageCacheManager.Listener listener, ImageCacheManager.CacheRequest request) {
        this.callback = listener;
    }

    @Override
    public final void run() {
        // Delivers the shared savedPaths list, not anything taken from the request.
        callback.onSuccess(ImageCacheManager.savedPaths);
    }
}
