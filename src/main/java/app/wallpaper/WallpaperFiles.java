/*
 * Resolves, caches and decodes wallpaper media. Remote URLs map to files named by an MD5 digest in
 * an online folder under the app's wallpaper directory, and trimCache bounds that folder by
 * deleting the oldest files first. decodeBitmap turns a built-in, remote or local path into a
 * downsampled Bitmap, reading remote images only from that cache. cacheDir is the shared root that
 * every file path here is built on.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import top.wangchenyan.common.CommonApp;
import app.update.RemoteConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import me.brinobex.music.theme.ThemeStore;
import java.io.File;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class WallpaperFiles {
    public static final WallpaperFiles INSTANCE = new WallpaperFiles();

    /**
     * Empty strings and strings starting with http are returned unchanged; any other string goes
     * to RemoteConfig.urlFor. The check is case-sensitive, so an upper-case HTTP scheme also goes
     * to urlFor.
     */
    public static final String resolveUrl(WallpaperFiles wallpaperFiles, String str) {
        wallpaperFiles.getClass();
        if (str.length() == 0 || StringsKt.startsWith(str, "http", false)) {
            return str;
        }
        return RemoteConfig.INSTANCE.urlFor(str);
    }

    // Deletes the oldest cached online files until the cache is at most 300 MiB, sparing the current wallpaper.
    public static final void trimCache(WallpaperFiles wallpaperFiles) {
        Object[] obj;
        wallpaperFiles.getClass();
        try {
            // listFiles gives null when the folder cannot be listed, in which case nothing is
            // trimmed.
            File[] listFiles = new File(cacheDir(), "online").listFiles();
            if (listFiles != null) {
                FileAgeComparator fileAgeComparator = new FileAgeComparator();
                if (listFiles.length == 0) {
                    obj = listFiles;
                } else {
                    // Sorting a copy oldest first makes the deletion loop below remove the least
                    // recently modified files first.
                    Object[] objArr = Arrays.copyOf(listFiles, listFiles.length);
                    if (objArr.length > 1) {
                        Arrays.sort(objArr, fileAgeComparator);
                    }
                    obj = objArr;
                }
                List asList = Arrays.asList(obj);
                Iterator it = asList.iterator();
                // j starts as the total size of all cached files and drops by the size of each
                // file deleted.
                long j = 0;
                while (it.hasNext()) {
                    j += ((File) it.next()).length();
                }
                Iterator it2 = asList.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    File file = (File) it2.next();
                    // The loop stops as soon as the running total is within the limit. Example:
                    // with 320 MiB cached and a 25 MiB oldest file, deleting that file leaves 295
                    // MiB, and the next pass breaks.
                    if (j <= 314572800) {
                        break;
                    }
                    // The file that is the saved wallpaper path is skipped and its size stays in
                    // the total, so the cache can stay above the limit while that file remains.
                    if (!Intrinsics.areEqual(file.getAbsolutePath(), ThemeStore.getSettings().path)) {
                        j -= file.length();
                        file.delete();
                    }
                }
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Returns a Bitmap for a builtin:, http or https, or local path, or null when the file is
     * missing, has no readable bounds, or fails to decode. The smaller of i and i2 is the
     * requested side that sets the downsampling.
     */
    public static Bitmap decodeBitmap(String str, int i, int i2) {
        File file;
        str.getClass();
        BuiltinWallpapers.INSTANCE.getClass();
        if (StringsKt.startsWith(str, "builtin:", false)) {
            return BuiltinWallpapers.createBuiltinBitmap(str, i, i2);
        }
        boolean startsWith = StringsKt.startsWith(str, "http://", false);
        // Remote URLs are only looked up in the cache under the name cacheFileName gives; nothing
        // is downloaded here, so a URL that is not cached yields null.
        if (startsWith || StringsKt.startsWith(str, "https://", false)) {
            file = new File(cacheDir(), "online" + File.separator + cacheFileName(str));
        } else {
            file = new File(str);
        }
        if (!file.exists()) {
            file = null;
        }
        if (file == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode reads only the image bounds, so the size is known without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            // Sizes below 1 are raised to 1, which keeps the division in the loop below from being
            // by zero.
            int minSize = Math.min(i, i2);
            int coerceAtLeast = minSize < 1 ? 1 : minSize;
            int minSide = Math.min(options.outWidth, options.outHeight);
            int coerceAtLeast2 = minSide < 1 ? 1 : minSide;
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            int i3 = 1;
            // The sample size becomes the largest power of two not above the ratio of the image's
            // shorter side to the requested side. Example: a 4000x3000 image asked for at 500x500
            // gives 3000/500 = 6, the loop stops at 4, and the decode is about 1000x750.
            while (coerceAtLeast2 / coerceAtLeast >= i3 * 2) {
                i3 *= 2;
            }
            options2.inSampleSize = i3;
            return BitmapFactory.decodeFile(file.getPath(), options2);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Prefers the app's external files folder and falls back to internal storage when
     * getExternalFilesDir returns null; the folder is created if it does not exist yet.
     */
    public static File cacheDir() {
        File externalFilesDir = CommonApp.getApp().getExternalFilesDir("music_wallpaper");
        if (externalFilesDir == null) {
            externalFilesDir = new File(CommonApp.getApp().getFilesDir(), "music_wallpaper");
        }
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir;
    }

    /**
     * Case-insensitive check of the path's ending against five video suffixes; Locale.ROOT keeps
     * the lowercasing independent of the device language.
     */
    public static boolean isVideoFile(String str) {
        String lowerCase = str.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        return StringsKt.endsWith(lowerCase, ".mp4", false) || StringsKt.endsWith(lowerCase, ".mkv", false) || StringsKt.endsWith(lowerCase, ".webm", false) || StringsKt.endsWith(lowerCase, ".mov", false) || StringsKt.endsWith(lowerCase, ".m4v", false);
    }

    // Cache file name: MD5 of the url in hex, plus its extension (up to four characters, else "jpg").
    public static String cacheFileName(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            bytes.getClass();
            byte[] digest = instance.digest(bytes);
            // The extension is taken from the last path segment. A segment without a dot gives
            // jpg, and an empty extension or one longer than four characters also falls back to
            // jpg. Example: a URL ending in photo.PNG gets the digest plus .png, while a.jpg?x=1
            // gets .jpg.
            String lastSegment = StringsKt.substringAfterLast(str, '/', "");
            String extension = "jpg";
            String candidate = StringsKt.substringAfterLast(lastSegment, '.', "jpg");
            if (candidate.length() > 4 || candidate.length() <= 0) {
                candidate = null;
            }
            if (candidate != null) {
                extension = candidate;
            }
            digest.getClass();
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Each digest byte becomes two lowercase hex digits, so the name before the dot is
                // 32 characters long.
                builder.append(String.format("%02x", Byte.valueOf(b)));
            }
            String hex = builder.toString();
            String lowerExtension = extension.toLowerCase(Locale.ROOT);
            lowerExtension.getClass();
            return hex + "." + lowerExtension;
        } catch (Throwable thrown) {
            // Checked failures, such as MD5 being unavailable, are rethrown unchanged even though
            // this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable is thrown as it is and the declared
     * RuntimeException is never actually returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
