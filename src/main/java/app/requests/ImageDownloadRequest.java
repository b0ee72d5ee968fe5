package app.requests;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

/**
 * Downloads an image at its full size as a Bitmap.
 */
public class ImageDownloadRequest extends ImageRequest {
    public ImageDownloadRequest(String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        super(url, listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, errorListener);
    }
}
