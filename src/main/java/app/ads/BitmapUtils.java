/*
 * Static bitmap helpers for decoding, scaling, cropping, masking and rewriting images.
 * loadScaledBitmap resolves a content URI to a file path with getRealPathFromUri and passes it to
 * decodeSampledBitmap. decodeSampledBitmap reads the image size, decodes with a sample size from
 * calculateInSampleSize, scales the rest of the way with a matrix built from
 * calculateScaledOptions and rotates by the EXIF orientation. maskBitmap and createCircleImage cut
 * images with a DST_IN mask, and createCircleImage fills its square from createTiledBitmap. The
 * other methods stand alone, and none keeps state.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.ai.postermaker.MyApplicationClass;
import com.ai.postermaker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import static android.graphics.BitmapFactory.decodeFile;

public final class BitmapUtils {
    /**
     * DST_IN keeps the source already drawn only where the mask is opaque; pixels outside the
     * mask's bounds are not drawn over and keep the source.
     */
    public static Bitmap maskBitmap(Bitmap sourceImage, Bitmap maskImage) {
        Bitmap finalImage;
        finalImage = Bitmap.createBitmap(sourceImage.getWidth(),
                sourceImage.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(finalImage);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(sourceImage, 0, 0, null);
        canvas.drawBitmap(maskImage, 0, 0, paint);
        paint.setXfermode(null);
        return finalImage;
    }

    /**
     * Uses the system display density, not the context's, and the getResources call's result is
     * not used. At density 2.0, 10.6 dp gives 21.2, truncated to 21.
     */
    public static int dpToPx(Context context, float dp) {
        context.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPxInt(Context context, int dp) {
        context.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * color is passed on as a drawable resource id and tiled over a 150 dp square. The circle
     * drawable, scaled to the same square, then masks it with DST_IN.
     */
    public static Bitmap createCircleImage(Context context, int color) {
        int width = dpToPxInt(context, 150);
        int height = width;

        Bitmap finalImage;
        Bitmap bitmap = createTiledBitmap(context, color, width, height);
        Bitmap circle = BitmapFactory.decodeResource(context.getResources(), R.drawable.circle);

        finalImage = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Bitmap scaledCircle = Bitmap.createScaledBitmap(circle, width, height, true);

        Canvas canvas = new Canvas(finalImage);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(scaledCircle, 0, 0, paint);
        paint.setXfermode(null);
        return finalImage;
    }

    /**
     * Reads the _data column of the first row the content resolver returns; a null cursor yields
     * uri.getPath(), and any exception while querying or reading yields uri.toString().
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null) {
                return uri.getPath();
            }
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex("_data"));
        } catch (Exception e) {
            e.printStackTrace();
            return uri.toString();
        }
    }

    /**
     * MAX_SIZE caps the longer side of the result; any exception gives null.
     */
    public static Bitmap loadScaledBitmap(Uri uri, Context context, int MAX_SIZE) throws IOException {
        try {
            return decodeSampledBitmap(MAX_SIZE, BitmapUtils.getRealPathFromUri(context, uri));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales so the longer side becomes MAX_SIZE, using width when the sides are equal, and rounds
     * each side to nearest. For 4000 by 3000 and MAX_SIZE 1000 the ratio is 0.25, giving 1000 by
     * 750. Only outWidth and outHeight of the returned Options are set.
     */
    public static Options calculateScaledOptions(int width, int height, int MAX_SIZE) {
        float ratio;
        Options opts = new Options();
        if (width <= height && height > width) {
            ratio = ((float) MAX_SIZE) / ((float) height);
        } else {
            ratio = ((float) MAX_SIZE) / ((float) width);
        }

        opts.outWidth = (int) ((((float) width) * ratio) + 0.5f);
        opts.outHeight = (int) ((((float) height) * ratio) + 0.5f);
        return opts;
    }


    /**
     * The drawable repeats in both directions from the top-left corner until the rectangle is
     * filled.
     */
    public static Bitmap createTiledBitmap(Context context, int drawableId, int rectWidth, int rectHeight) {
        Rect rectangle = new Rect(0, 0, rectWidth, rectHeight);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(context.getResources(), drawableId, new Options()), TileMode.REPEAT, TileMode.REPEAT));
        Bitmap bitmap = Bitmap.createBitmap(rectWidth, rectHeight, Config.ARGB_8888);
        new Canvas(bitmap).drawRect(rectangle, paint);
        return bitmap;
    }

    /**
     * Returns null if the file cannot be decoded, and the launcher icon if anything throws.
     */
    public static Bitmap decodeSampledBitmap(int MAX_SIZE, String url) throws Exception {
        try {
            Options options = new Options();
            options.inJustDecodeBounds = true;
            // Bounds-only pass: fills options.outWidth and outHeight without allocating pixels.
            decodeFile(url, options);
            Options decodeOptions = new Options();
            // For 4000 by 3000 and MAX_SIZE 1000 the sample size is 4, giving about 1000 by 750.
            // The decoder may round a size that is not a power of two down, and the matrix below
            // shrinks whatever is still too large.
            decodeOptions.inSampleSize = BitmapUtils.calculateInSampleSize(options.outWidth, options.outHeight, MAX_SIZE);
            Bitmap localBitmap = decodeFile(url, decodeOptions);

            if (localBitmap == null)
                return null;

            Matrix matrix = new Matrix();
            if (localBitmap.getWidth() > MAX_SIZE || localBitmap.getHeight() > MAX_SIZE) {
                Options adjustedOpts = BitmapUtils.calculateScaledOptions(localBitmap.getWidth(), localBitmap.getHeight(), MAX_SIZE);
                matrix.postScale(((float) adjustedOpts.outWidth) / ((float) localBitmap.getWidth()), ((float) adjustedOpts.outHeight) / ((float) localBitmap.getHeight()));
            }

            // Build.VERSION.SDK is the API level as a string; EXIF is read only above level 4.
            if (new Integer(Build.VERSION.SDK).intValue() > 4) {
                int orientation = 0;
                try {
                    ExifInterface exif = new ExifInterface(url);
                    String orientString = exif.getAttribute("Orientation");
                    if (!TextUtils.isEmpty(orientString)) {
                        int orientation2 = Integer.parseInt(orientString);
                        // EXIF values 3, 6 and 8 map to 180, 90 and 270 degrees; any other value,
                        // or an unreadable tag, leaves the image unrotated.
                        if (orientation2 == 3) {
                            orientation = 180;
                        } else if (orientation2 == 6) {
                            orientation = 90;
                        } else if (orientation2 == 8) {
                            orientation = 270;
                        }
                    }
                } catch (Exception e4) {
                }
                if (orientation != 0) {
                    matrix.postRotate((float) orientation);
                }
            }

            // Applies the scale and then the rotation in one filtered copy.
            localBitmap = Bitmap.createBitmap(localBitmap, 0, 0, localBitmap.getWidth(), localBitmap.getHeight(), matrix, true);

            return localBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return BitmapFactory.decodeResource(MyApplicationClass.getInstance().getResources(), R.mipmap.ic_launcher);
        }
    }

    /**
     * Fits the bitmap inside width by height, keeping its aspect ratio, and also enlarges one that
     * is already smaller. A side over the box is fitted first. Otherwise images with a ratio above
     * 0.75 are fitted by width, and the remaining cases by height or width, each reduced by the
     * other side if it overflows. A 300 by 200 bitmap in a 1000 by 1000 box has ratio 1.5, so it
     * becomes 1000 by 666 after truncation.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        Bitmap newImage;

        if (bitmap == null)
            return null;

        newImage = null;

        try {
            float BmpWidth = bitmap.getWidth();
            float BmpHeight = bitmap.getHeight();
            float BmpRatio = BmpWidth / BmpHeight;
            float BmpROratio = BmpHeight / BmpWidth;

            if (BmpWidth > width) {
                float nWidth = width;
                float nHeight = nWidth * BmpROratio;

                if (nHeight > height) {
                    nHeight = height;
                    nWidth = nHeight * BmpRatio;
                }

                newImage = Bitmap.createScaledBitmap(bitmap, (int) nWidth, (int) nHeight, false);
            } else if (BmpHeight > height) {
                float nHeight = height;
                float nWidth = nHeight * BmpRatio;

                if (nWidth > width) {
                    nWidth = width;
                    nHeight = nWidth * BmpROratio;
                }

                newImage = Bitmap.createScaledBitmap(bitmap, (int) nWidth, (int) nHeight, false);
            } else {
                if (BmpRatio > 0.75f) {
                    float nWidth = width;
                    float nHeight = nWidth * BmpROratio;

                    if (nHeight > height) {
                        nHeight = height;
                        nWidth = nHeight * BmpRatio;
                    }

                    newImage = Bitmap.createScaledBitmap(bitmap, (int) nWidth, (int) nHeight, false);
                } else if (BmpROratio > 1.5f) {
                    float nHeight = height;
                    float nWidth = nHeight * BmpRatio;

                    if (nWidth > width) {
                        nWidth = width;
                        nHeight = nWidth * BmpROratio;
                    }

                    newImage = Bitmap.createScaledBitmap(bitmap, (int) nWidth, (int) nHeight, false);
                } else {
                    float nWidth = width;
                    float nHeight = nWidth * BmpROratio;

                    if (nHeight > height) {
                        nHeight = height;
                        nWidth = nHeight * BmpRatio;
                    }

                    newImage = Bitmap.createScaledBitmap(bitmap, (int) nWidth, (int) nHeight, false);
                }
            }
            return newImage;
        } catch (Exception e) {
            e.printStackTrace();
            return BitmapFactory.decodeResource(MyApplicationClass.getInstance().getResources(), R.mipmap.ic_launcher);
        }

    }

    /**
     * Rewrites the file in place as a JPEG at quality 100, decoded at a power-of-two sample size;
     * any exception returns null.
     */
    public static File compressImageFile(File file) {
        try {
            long length = 0;
            if (file.exists()) {
                length = file.length() / 1024; // Size in KB
            }
            int inSampleSize = 1;

            Options options = new Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 6;

            FileInputStream inputStream = new FileInputStream(file);
            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            // Double the sample size while both halved sides stay at least 40 px
            while (options.outWidth / inSampleSize / 2 >= 40 && options.outHeight / inSampleSize / 2 >= 40) {
                // For 1000 by 800 the size goes 2, 4, 8, 16 and stops when 1000/16/2 = 31, so the
                // bitmap decodes near 62 by 50.
                inSampleSize = inSampleSize * 2;
            }

            // Decode to the scaled bitmap
            options = new Options();
            options.inSampleSize = inSampleSize;
            inputStream = new FileInputStream(file);
            selectedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            // Save
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);

            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();

            return file;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parameters come height first. The image is scaled by the larger ratio so it covers the whole
     * target, then centered with the overflow clipped. For example, 400 by 200 into 100 by 100
     * scales by 0.5 to 200 by 100, shifts left 50 and keeps the middle.
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();

        Canvas canvas = new Canvas();

        float scale = Math.max(newWidth / originalWidth, newHeight / originalHeight);

        float xTranslation = (newWidth - originalWidth * scale) / 2.0f;
        float yTranslation = (newHeight - originalHeight * scale) / 2.0f;

        // Scale to fit the center
        RectF targetRect = new RectF(xTranslation, yTranslation, originalWidth * scale + xTranslation, originalHeight * scale + yTranslation);
        Bitmap croppedBitmap = Bitmap.createBitmap(newWidth, newHeight, bitmap.getConfig());
        canvas.setBitmap(croppedBitmap);
        canvas.drawBitmap(bitmap, null, targetRect, null);

        return croppedBitmap;
    }

    /**
     * Largest whole factor that keeps MAX_SIZE times it at or below the longer side, and at least
     * 1. A longer side of 4000 with MAX_SIZE 1000 gives 4, and a side smaller than MAX_SIZE gives
     * 1.
     */
    public static int calculateInSampleSize(int width, int height, int MAX_SIZE) {
        int sampleFactor = Math.max(width, height);
        int calcFactor = Integer.MAX_VALUE;
        for (int size = 1; size < Integer.MAX_VALUE; size++) {
            if (MAX_SIZE * size > sampleFactor) {
                calcFactor = size - 1;
                break;
            }
        }
        return calcFactor > 0 ? calcFactor : 1;
    }
}
