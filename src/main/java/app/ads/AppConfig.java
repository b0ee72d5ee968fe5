package app.ads;

import android.content.Context;
import android.graphics.Bitmap;

import com.ai.postermaker.model.ThumbnailCo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;

/**
 * State shared by the background, editor and eraser screens.
 */
public final class AppConfig {

    /** The chosen poster ratio, "w:h" (a ratio) or "w:h:width:height" (a social-media size). */
    public static String selectedRatio = "1:1";
    /** The sticker image the eraser opens: a file path, a drawable name, or else a bitmap. */
    public static String imagePath = "";
    public static String drawableName = "";
    public static Bitmap bitmap;
    public static String tempPath = "";
    /** The templates the editor can switch between. */
    public static ThumbnailCo[] templates = new ThumbnailCo[0];
    /** The colour background the editor applies. */
    public static Bitmap selectedBitmap;

    public static CharSequence styledText(Context context, int resId) {
        return context.getText(resId);
    }

    /** The poster state as JSON, as the database stores it. */
    public static String serialize(Object state) {
        return new Gson().toJson(state);
    }

    /** Writes the bitmap as a PNG into the app's folder; its path, or null when it can't be written. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return saveBitmap(new File(StorageUtils.getAppDirectory(context), "thumb_" + System.currentTimeMillis() + ".png"), bitmap);
    }

    /** Writes the bitmap as a PNG into this file, making its folder; its path, or null when it can't be written. */
    public static String saveBitmap(File file, Bitmap bitmap) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
