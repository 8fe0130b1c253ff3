/*
 * Coroutine body that copies a content Uri chosen by the user into the wallpaper cache directory
 * and returns the new file's absolute path, or null. It first queries the provider's display name
 * to choose a file extension, then streams the content into "wallpaper_<millis>.<ext>". After a
 * non-empty copy it deletes older "wallpaper_" files, except the new file and the one the current
 * theme settings point to. Exceptions during the name lookup or the copy are caught into
 * Result.Failure and treated as a missing name or a failed copy.
 */
package app.wallpaper;

import kotlin.io.ByteStreamsKt;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;

import me.brinobex.music.theme.ThemeStore;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "me.brinobex.music.theme.WallpaperMedia$import$2", f = "WallpaperMedia.kt", l = {}, m = "invokeSuspend")
public final class ImportWallpaperJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receives the coroutine scope in create; invokeSuspend never reads it.
    public Object L$0;
    public final Context $context;
    public final Uri $uri;

    public ImportWallpaperJob(Context context, Uri uri, Continuation<? super ImportWallpaperJob> continuation) {
        super(2, (Continuation) continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ImportWallpaperJob) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        // Each run gets its own instance carrying the captured context and Uri.
        ImportWallpaperJob job = new ImportWallpaperJob(this.$context, this.$uri, (Continuation) continuation);
        job.L$0 = scope;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        WallpaperFiles wallpaperFiles = WallpaperFiles.INSTANCE;
        Context context = this.$context;
        Uri uri = this.$uri;
        wallpaperFiles.getClass();
        Object nameResult;
        try {
            // A null cursor leaves the name null, which sends the extension choice to the jpg/mp4
            // fallback below.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                nameResult = null;
            } else {
                String found;
                try {
                    int columnIndex = cursor.getColumnIndex("_display_name");
                    // A column index of -1 (no display-name column) or an empty cursor that fails
                    // moveToFirst both give a null name.
                    if (columnIndex >= 0 && cursor.moveToFirst()) {
                        found = cursor.getString(columnIndex);
                    } else {
                        found = null;
                    }
                } catch (Throwable e) {
                    // closeFinally closes the cursor without hiding the original exception, which
                    // is then rethrown to the outer catch.
                    CloseableKt.closeFinally(cursor, e);
                    throw e;
                }
                cursor.close();
                nameResult = found;
            }
        } catch (Throwable e) {
            nameResult = new Result.Failure(e);
        }
        // Any exception thrown by the query ends up as a null display name, never as a thrown
        // error.
        String displayName = (String) (nameResult instanceof Result.Failure ? null : nameResult);
        String extension;
        pickExtension: {
            if (displayName != null) {
                // Example: "IMG.JPEG" gives "jpeg"; "photo" with no dot gives ""; "a.backup1"
                // gives "backup1", which is seven characters.
                extension = StringsKt.substringAfterLast(displayName, '.', "").toLowerCase(Locale.ROOT);
                extension.getClass();
                // Empty suffixes and suffixes longer than five characters are rejected, so both ""
                // and "backup1" above fall through to the fallback.
                if (extension.length() == 0 || extension.length() > 5) {
                    extension = null;
                }
                if (extension != null) {
                    break pickExtension;
                }
            }
            WallpaperFiles fallbackFiles = WallpaperFiles.INSTANCE;
            String name = displayName == null ? "" : displayName;
            fallbackFiles.getClass();
            // The fallback asks isVideoFile about the display name, using "" when it is unknown,
            // and picks mp4 or jpg.
            if (WallpaperFiles.isVideoFile(name)) {
                extension = "mp4";
            } else {
                extension = "jpg";
            }
        }
        WallpaperFiles.INSTANCE.getClass();
        File dir = WallpaperFiles.cacheDir();
        // The millisecond timestamp keeps successive imports from sharing a name, and the
        // "wallpaper_" prefix is what the cleanup loop below matches.
        String fileName = "wallpaper_" + System.currentTimeMillis() + "." + extension;
        File file = new File(dir, fileName);
        Uri source = this.$uri;
        Object copyResult;
        try {
            InputStream input = context.getContentResolver().openInputStream(source);
            Long copied;
            // A provider that returns no stream counts as a failed copy without throwing.
            if (input == null) {
                copied = null;
            } else {
                try {
                    FileOutputStream output = new FileOutputStream(file);
                    long bytes;
                    try {
                        bytes = ByteStreamsKt.copyTo(input, output, 8192);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(output, e);
                        throw e;
                    }
                    output.close();
                    copied = new Long(bytes);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(input, e);
                    throw e;
                }
                input.close();
            }
            // True only when both streams opened and the copy finished; an empty source is caught
            // by the file length check below.
            copyResult = copied != null;
        } catch (Throwable e) {
            copyResult = new Result.Failure(e);
        }
        Boolean fallback = Boolean.FALSE;
        // Success needs both a completed copy and a non-empty file; a zero-byte result goes to the
        // delete path.
        if ((Boolean) (copyResult instanceof Result.Failure ? fallback : copyResult) && file.length() > 0L) {
            WallpaperFiles cleanupFiles = WallpaperFiles.INSTANCE;
            String absolutePath = file.getAbsolutePath();
            absolutePath.getClass();
            cleanupFiles.getClass();
            // Remove older imports, keeping the new file and the one in use
            try {
                // The in-use path is read first so that file is spared. Any error anywhere in this
                // cleanup is swallowed, and the import still returns its path.
                String currentPath = ThemeStore.getSettings().path;
                File[] cachedFiles = WallpaperFiles.cacheDir().listFiles();
                if (cachedFiles != null) {
                    for (File cached : cachedFiles) {
                        String cachedPath = cached.getAbsolutePath();
                        String cachedName = cached.getName();
                        cachedName.getClass();
                        // The "online" download subfolder and other entries without the prefix are
                        // never touched by this loop.
                        if (StringsKt.startsWith(cachedName, "wallpaper_", false) && !Intrinsics.areEqual(cachedPath, absolutePath)
                                && !Intrinsics.areEqual(cachedPath, currentPath)) {
                            cached.delete();
                        }
                    }
                }
            } catch (Throwable e) {
            }
            return file.getAbsolutePath();
        }
        // Removes the partial or empty file so it cannot be picked up later, then reports failure
        // with null.
        file.delete();
        return null;
    }
}
