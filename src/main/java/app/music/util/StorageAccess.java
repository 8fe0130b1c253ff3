package app.music.util;

import android.os.Build;
import android.os.Environment;

/**
 * Whether the app may read every file on shared storage (needed to scan local music and plugin files).
 */
public final class StorageAccess {
    private StorageAccess() {
    }

    /** Before Android 11 the storage permission covers all files; from 11 on it takes the all-files grant. */
    public static boolean hasAllFilesAccess() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
    }
}
