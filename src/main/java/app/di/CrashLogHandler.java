/*
 * Uncaught-exception handler that appends a dated entry with the thread name and stack trace to
 * crash.log and trims the file when it grows large. It then passes the crash on to the handler it
 * wrapped, so normal crash handling still runs.
 */
package app.di;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.Date;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import app.music.util.EmptyHolder;

import me.brinobex.music.MusicApplication;

public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    public final MusicApplication application;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashLogHandler(MusicApplication application, Thread.UncaughtExceptionHandler defaultHandler) {
        this.application = application;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Context context = this.application;
        EmptyHolder holder = EmptyHolder.INSTANCE;

        Date crashDate = new Date();
        String threadName = thread.getName();
        String stackTrace = Log.getStackTraceString(throwable);

        // The leading newline keeps each entry on its own lines even if the file did not end with
        // one.
        String crashEntry = "\n===== " + crashDate + " " + threadName + " =====\n" + stackTrace + "\n";

        holder.getClass();

        try {
            File externalDir = context.getExternalFilesDir(null);
            // Uses the app's external files directory when available, otherwise internal storage.
            File baseDir = externalDir != null ? externalDir : context.getFilesDir();

            File crashFile = new File(baseDir, "crash.log");

            // Once the log grows past 200 KB, keep only its last 100 KB
            if (crashFile.length() > 204800L) {
                String oldLog = FilesKt.readText(crashFile, Charsets.UTF_8);

                int logLength = oldLog.length();
                // The threshold compares file size in bytes, but the kept tail is counted in
                // decoded chars: an ASCII log of 250000 chars keeps its last 102400, starting at
                // index 147600.
                int keepLength = Math.min(102400, logLength);

                FilesKt.writeText(crashFile, oldLog.substring(logLength - keepLength), Charsets.UTF_8);
            }

            Charset charset = Charsets.UTF_8;

            // Opening in append mode adds the new entry after the trimmed or existing content.
            try (FileOutputStream fos = new FileOutputStream(crashFile, true)) {
                fos.write(crashEntry.getBytes(charset));
            }

        } catch (Throwable ignored) {
            // Failing to write the log must not hide the original crash
        }

        Thread.UncaughtExceptionHandler handler = this.defaultHandler;

        if (handler != null) {
            handler.uncaughtException(thread, throwable);
        }
    }
}
