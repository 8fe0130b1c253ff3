/*
 * Deferred reader that returns a file's whole contents as bytes, or null when reading fails for
 * any reason, such as a missing file or no permission; the exception is swallowed, not passed on.
 */
package app.plugin;

import java.io.File;
import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.io.FilesKt;

public final class FileBytesReader implements Function0 {
    public final File file;

    public FileBytesReader(File file) {
        this.file = file;
    }

    @Override
    public final Object invoke() {
        Object bytesResult;
        Object obj;
        File file = this.file;
        try {
            bytesResult = FilesKt.readBytes(file);
        } catch (Throwable th) {
            bytesResult = new Result.Failure(th);
        }
        if (bytesResult instanceof Result.Failure) {
            obj = null;
        } else {
            obj = bytesResult;
        }
        return (byte[]) obj;
    }
}
