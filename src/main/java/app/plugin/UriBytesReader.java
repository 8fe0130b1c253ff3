/*
 * Deferred reader that loads all bytes behind a content Uri through a ContentResolver. It returns
 * null when no stream is available or when any step fails.
 */
package app.plugin;

import android.content.ContentResolver;
import android.net.Uri;

import kotlin.Result;
import kotlin.jvm.functions.Function0;

import java.io.InputStream;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class UriBytesReader implements Function0 {
    public final ContentResolver resolver;
    public final Uri uri;

    public UriBytesReader(ContentResolver contentResolver, Uri uri) {
        this.resolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        Object closeFinally;
        ContentResolver contentResolver = this.resolver;
        Uri uri = this.uri;
        InputStream inputStream = null;
        try {
            InputStream openInputStream = contentResolver.openInputStream(uri);
            if (openInputStream == null) {
                closeFinally = null;
            } else {
                try {
                    closeFinally = ByteStreamsKt.readBytes(openInputStream);
                } catch (Throwable th) {
                    // On a read error the stream is closed with that error kept as the primary
                    // exception. The rethrow is caught below, so the caller still gets null.
                    CloseableKt.closeFinally(openInputStream, th);
                    throw th;
                }
                openInputStream.close();
            }
        } catch (Throwable th) {
            closeFinally = new Result.Failure(th);
        }
        // Any captured failure, from opening or from reading, returns null.
        if (closeFinally instanceof Result.Failure) {
            return inputStream;
        }
        return (byte[]) closeFinally;
    }
}
