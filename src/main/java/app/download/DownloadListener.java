package app.download;

/** Told on the main thread how a DownloadTask ended. */
public interface DownloadListener {
    void onSuccess();

    void onError();
}
