package app.wallpaper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;

import me.brinobex.music.theme.ThemeStore;

/**
 * Copies a picked media Uri into the wallpaper cache as wallpaper_<millis>.<ext> and returns its
 * absolute path, or null when the copy failed or was empty.
 */
@nb.e_2(c = "me.brinobex.music.theme.WallpaperMedia$import$2", f = "WallpaperMedia.kt", l = {}, m = "invokeSuspend")
public final class ImportWallpaperJob extends nb.i_2 implements vb.p_2 {
    public Object L$0;
    public final Context $context;
    public final Uri $uri;

    public ImportWallpaperJob(Context context, Uri uri, lb.e_2<? super ImportWallpaperJob> continuation) {
        super(2, (lb.e_2) continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        return ((ImportWallpaperJob) (Object) m((gc.e0_2) scope, (lb.e_2) continuation)).r(hb.t_2.a);
    }

    @Override
    public final lb.e_2<hb.t_2> m(Object scope, lb.e_2<?> continuation) {
        ImportWallpaperJob job = new ImportWallpaperJob(this.$context, this.$uri, (lb.e_2) continuation);
        job.L$0 = scope;
        return (lb.e_2<hb.t_2>) (lb.e_2) job;
    }

    @Override
    public final Object r(Object result) {
        hb.l_2.b(result);
        WallpaperFiles wallpaperFiles = WallpaperFiles.INSTANCE;
        Context context = this.$context;
        Uri uri = this.$uri;
        wallpaperFiles.getClass();
        Object nameResult;
        // The display name is used only to choose the extension. A failing query or a missing
        // column counts as no name.
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                nameResult = null;
            } else {
                String found;
                try {
                    int columnIndex = cursor.getColumnIndex("_display_name");
                    if (columnIndex >= 0 && cursor.moveToFirst()) {
                        found = cursor.getString(columnIndex);
                    } else {
                        found = null;
                    }
                } catch (Throwable e) {
                    dc.j_2.a(cursor, e);
                    throw e;
                }
                cursor.close();
                nameResult = found;
            }
        } catch (Throwable e) {
            nameResult = new hb.k_2.a_2(e);
        }
        String displayName = (String) (nameResult instanceof hb.k_2.a_2 ? null : nameResult);
        String extension;
        pickExtension: {
            if (displayName != null) {
                extension = ec.w_2.R(displayName, '.', "").toLowerCase(Locale.ROOT);
                extension.getClass();
                // An extension longer than 5 characters is dropped, so unusual names fall back to
                // mp4 or jpg below.
                if (extension.length() > 5) {
                    extension = null;
                }
                if (extension != null) {
                    break pickExtension;
                }
            }
            WallpaperFiles fallbackFiles = WallpaperFiles.INSTANCE;
            String name = displayName == null ? "" : displayName;
            fallbackFiles.getClass();
            // Without a usable extension, the type comes from the name: names recognised as video
            // get mp4, everything else jpg.
            if (WallpaperFiles.isVideoFile(name)) {
                extension = "mp4";
            } else {
                extension = "jpg";
            }
        }
        WallpaperFiles.INSTANCE.getClass();
        File dir = WallpaperFiles.cacheDir();
        // The millisecond timestamp keeps successive imports from overwriting each other.
        String fileName = "wallpaper_" + System.currentTimeMillis() + "." + extension;
        File file = new File(dir, fileName);
        Uri source = this.$uri;
        Object copyResult;
        try {
            InputStream input = context.getContentResolver().openInputStream(source);
            Long copied;
            // A provider that returns no stream counts as a failed copy.
            if (input == null) {
                copied = null;
            } else {
                try {
                    FileOutputStream output = new FileOutputStream(file);
                    long bytes;
                    try {
                        bytes = sb.a_2.a(input, output, 8192);
                    } catch (Throwable e) {
                        dc.j_2.a(output, e);
                        throw e;
                    }
                    output.close();
                    copied = new Long(bytes);
                } catch (Throwable e) {
                    dc.j_2.a(input, e);
                    throw e;
                }
                input.close();
            }
            copyResult = copied != null;
        } catch (Throwable e) {
            copyResult = new hb.k_2.a_2(e);
        }
        Boolean fallback = Boolean.FALSE;
        // A copy counts only if it finished without an exception and wrote at least one byte.
        // Otherwise the partial file is deleted.
        if ((Boolean) (copyResult instanceof hb.k_2.a_2 ? fallback : copyResult) && file.length() > 0L) {
            WallpaperFiles cleanupFiles = WallpaperFiles.INSTANCE;
            String absolutePath = file.getAbsolutePath();
            absolutePath.getClass();
            cleanupFiles.getClass();
            // Remove older imports, keeping the new file and the one in use
            try {
                // Cleanup is best effort: any error here is swallowed and the new path is still
                // returned.
                String currentPath = ThemeStore.getSettings().path;
                File[] cachedFiles = WallpaperFiles.cacheDir().listFiles();
                if (cachedFiles != null) {
                    for (File cached : cachedFiles) {
                        String cachedPath = cached.getAbsolutePath();
                        String cachedName = cached.getName();
                        cachedName.getClass();
                        if (ec.s_2.w(cachedName, "wallpaper_", false) && !wb.j_2.a(cachedPath, absolutePath)
                                && !wb.j_2.a(cachedPath, currentPath)) {
                            cached.delete();
                        }
                    }
                }
            } catch (Throwable e) {
            }
            return file.getAbsolutePath();
        }
        file.delete();
        return null;
    }
}
