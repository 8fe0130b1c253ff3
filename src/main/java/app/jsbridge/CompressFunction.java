/*
 * Compresses the Base64 input in argument 1 in the format named by argument 0 and returns the
 * result as Base64 without line breaks.
 */
package app.jsbridge;

import android.util.Base64;

import com.whl.quickjs.wrapper.JSCallFunction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.io.CloseableKt;

public final class CompressFunction implements JSCallFunction {
    public final JsBridge bridge;

    public CompressFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) throws IOException {
        objArr.getClass();
        this.bridge.getClass();
        String stringArg = JsBridge.stringArg(objArr, 0, "");
        byte[] decodeBase642 = JsBridge.decodeBase64(JsBridge.stringArg(objArr, 1, ""));
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DeflaterOutputStream deflaterOutputStream;
        // "gzip" gives a gzip stream and "zlib" gives the default level with the zlib header and
        // checksum. Any other name, including empty, gives raw deflate with no header (nowrap
        // true).
        if (stringArg.equals("gzip")) {
            deflaterOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        } else if (stringArg.equals("zlib")) {
            deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, new Deflater(-1, false));
        } else {
            deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, new Deflater(-1, true));
        }
        try {
            deflaterOutputStream.write(decodeBase642);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // On a write failure the stream is closed and the original error is rethrown.
                CloseableKt.closeFinally(deflaterOutputStream, th);

            }
        }
        // Closing finishes the compressor and writes its trailer into the buffer, so it must come
        // before toByteArray or the output would be cut short.
        deflaterOutputStream.close();
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        byteArray.getClass();
        String encodeToString = Base64.encodeToString(byteArray, 2);
        encodeToString.getClass();
        return encodeToString;
    }
}
