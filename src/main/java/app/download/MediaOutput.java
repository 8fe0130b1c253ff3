/*
 * Opens the destination for a downloaded song and bundles it with its context, stream and URI,
 * plus either a File or a pending MediaStore URI. On API 29 and later the factory inserts a
 * pending audio row in a subfolder of Music and opens a stream on it; uri and pendingUri are then
 * the same and file is null. Earlier versions write a plain file in the same subfolder of the
 * public Music directory, so file is set and pendingUri is null. mimeTypes maps lowercase
 * extensions to audio MIME types.
 */
package app.download;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;


/** Target a downloaded song is written to. */
public final class MediaOutput {

    public static final class MediaOutputFactory {
        /**
         * Opens the output: on API 29+ a pending MediaStore audio entry under Music,
         * on older versions a file in the public Music folder.
         */
        public static MediaOutput create(Application application, String fileName, String fullMime) throws FileNotFoundException {
            // On API 29+ the song goes through a MediaStore insert rather than direct file access.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues ret = new ContentValues();
                ret.put("_display_name", fileName);
                ret.put("mime_type", fullMime);
                ret.put("relative_path", Environment.DIRECTORY_MUSIC + "/Tunebox");
                // is_pending = 1 marks the row as still being written. This method never clears
                // the flag.
                ret.put("is_pending", 1);
                // insert returns null when the row cannot be created, which leads to the
                // IllegalStateException further down.
                Uri pendingUri = application.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ret);
                if (pendingUri != null) {
                    try {
                        OutputStream stream = application.getContentResolver().openOutputStream(pendingUri);
                        if (stream == null) {
                            // This is thrown inside the try, so the catch below also deletes the
                            // row before rethrowing.
                            throw new IllegalStateException("无法写入音乐目录");
                        }
                        return new MediaOutput(application, stream, pendingUri, null, pendingUri);
                    } catch (Exception e) {
                        // Delete the half-created MediaStore row when the stream cannot be opened.
                        try {
                            application.getContentResolver().delete(pendingUri, null, null);
                        } catch (Throwable th) {
                        }
                        // The caught exception is rethrown after cleanup. A failure of the delete
                        // itself is swallowed so that it cannot replace the exception being
                        // rethrown.
                        throw e;
                    }
                }
                throw new IllegalStateException("无法写入音乐目录");
            }
            File musicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            File downloadDirectory = new File(musicDirectory, "Tunebox");
            // If the folder still cannot be created, opening the stream below fails with
            // FileNotFoundException.
            if (!downloadDirectory.exists()) {
                downloadDirectory.mkdirs();
            }
            File file = new File(downloadDirectory, fileName);
            // FileOutputStream truncates any existing file with the same name.
            FileOutputStream stream = new FileOutputStream(file);
            // A file URI, so uri is non-null on both paths.
            Uri targetUri = Uri.fromFile(file);
            return new MediaOutput(application, stream, targetUri, file, null);
        }
    }

    /** Audio MIME types by file extension. */
    public static final Object mimeTypes = MapsKt.mapOf(
            new Pair<String, String>("mp3", "audio/mpeg"),
            new Pair<String, String>("m4a", "audio/mp4"),
            new Pair<String, String>("flac", "audio/flac"),
            new Pair<String, String>("wav", "audio/x-wav"),
            new Pair<String, String>("ogg", "audio/ogg"),
            new Pair<String, String>("aac", "audio/aac"),
            new Pair<String, String>("ape", "audio/ape"),
            new Pair<String, String>("wma", "audio/x-ms-wma")
    );

    public final Context context;
    public final OutputStream stream;
    public final Uri uri;
    /**
     * Set only on the pre-29 file path; null on the MediaStore path.
     */
    public final File file;
    /**
     * Set only on the MediaStore path, where it equals uri; null on the file path.
     */
    public final Uri pendingUri;

    public MediaOutput(Context context, OutputStream stream, Uri uri, File file, Uri pendingUri) {
        this.context = context;
        this.stream = stream;
        this.uri = uri;
        this.file = file;
        this.pendingUri = pendingUri;
    }

}
