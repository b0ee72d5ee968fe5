package app.ads;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

    /** The app's own folder on external storage, where it keeps fonts, stickers and backgrounds. */
    public static File getAppDirectory(Context context) {
        return context.getExternalFilesDir(null);
    }
}
