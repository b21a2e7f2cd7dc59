package core.storage.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its own files: app-specific external storage when it is mounted, internal
 * storage otherwise.
 */
public class StorageUtils {

    /**
     * True when external storage is mounted and writable.
     */
    public static boolean isExternalStorageUsed() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Folder of the cached video thumbnails, created on first use.
     */
    public static File getThumbnailDir(Context context) {
        File dir = isExternalStorageUsed() ? context.getExternalFilesDir("thumbnails") : new File(context.getFilesDir(), "thumbnails");
        // getExternalFilesDir can still return null when shared storage is unavailable, so
        // internal storage is used then too.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "thumbnails");
        }
        if (!dir.exists()) {
            // Made on the first call; later calls find it and return it as is.
            dir.mkdirs();
        }
        return dir;
    }
}
