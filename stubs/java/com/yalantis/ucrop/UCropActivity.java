/*
 * Stand-in for uCrop's crop screen (com.yalantis:ucrop), which no registry here serves.
 * It takes the same intent: the input image, the output Uri, the aspect ratio and the
 * compression format. It crops the centre of the image to that ratio, writes the output and
 * returns RESULT_OK with the output Uri, or 96 with the error.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    static final String EXTRA_PREFIX = "com.yalantis.ucrop";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(EXTRA_PREFIX + ".InputUri");
        Uri output = intent.getParcelableExtra(EXTRA_PREFIX + ".OutputUri");
        float ratioX = intent.getFloatExtra(EXTRA_PREFIX + ".AspectRatioX", 0);
        float ratioY = intent.getFloatExtra(EXTRA_PREFIX + ".AspectRatioY", 0);
        String format = intent.getStringExtra(EXTRA_PREFIX + ".CompressionFormatName");
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IllegalArgumentException("Can't read the image " + input);
            }
            Bitmap cropped = cropCentre(source, ratioX, ratioY);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format), 90, out);
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_PREFIX + ".OutputUri", output)
                    .putExtra(EXTRA_PREFIX + ".ImageWidth", cropped.getWidth())
                    .putExtra(EXTRA_PREFIX + ".ImageHeight", cropped.getHeight()));
        } catch (Exception e) {
            setResult(96, new Intent().putExtra(EXTRA_PREFIX + ".Error", e));
        }
        finish();
    }

    /** The largest centred part of the image with the ratio x:y; the whole image without a ratio. */
    static Bitmap cropCentre(Bitmap source, float x, float y) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (x <= 0 || y <= 0) {
            return source;
        }
        if (width * y > height * x) {
            width = Math.round(height * x / y);
        } else {
            height = Math.round(width * y / x);
        }
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }
}
