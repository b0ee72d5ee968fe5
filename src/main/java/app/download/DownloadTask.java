/*
 * Fetches one file over HTTP on a background thread, saves it in the request's folder, then
 * reports the outcome on the main thread. execute passes in the listener, doInBackground keeps it
 * in a field and returns true only when a 200 reply was copied in full, and onPostExecute calls
 * onSuccess or onError from that result.
 */
package app.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into a folder, then tells the listener given to execute.
 */
public class DownloadTask extends AsyncTask<DownloadListener, Void, Boolean> {

    public final DownloadRequest request;
    private DownloadListener listener;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    @Override
    protected Boolean doInBackground(DownloadListener... listeners) {
        // Only the first listener passed to execute is used; calling execute with none throws
        // here, outside the try.
        listener = listeners[0];
        File dir = new File(request.dir);
        dir.mkdirs();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            // Any status but 200, redirects included, ends as an error before a file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Both streams close when the copy ends or throws; an existing file with that name is
            // overwritten.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, request.fileName))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            listener.onSuccess();
        } else {
            listener.onError();
        }
    }

    /** The file at url, to be saved as dir/fileName. */
    public static class DownloadRequest {
        public final String url;
        public final String dir;
        public final String fileName;

        public DownloadRequest(String url, String dir, String fileName) {
            this.url = url;
            this.dir = dir;
            this.fileName = fileName;
        }
    }
}
