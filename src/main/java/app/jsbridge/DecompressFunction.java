/*
 * Inflates the Base64 input in argument 1 and returns it as Base64 without line breaks. Argument 0
 * names "raw", "gzip" or "zlib", and any other value makes the code pick the format from the first
 * bytes. Empty input skips inflation and returns an empty string.
 */
package app.jsbridge;

import android.util.Base64;

import com.whl.quickjs.wrapper.JSCallFunction;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import kotlin.io.CloseableKt;

public final class DecompressFunction implements JSCallFunction {
    public final JsBridge bridge;

    public DecompressFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) throws IOException {
        objArr.getClass();
        this.bridge.getClass();
        String stringArg = JsBridge.stringArg(objArr, 0, "");
        byte[] decodeBase64 = JsBridge.decodeBase64(JsBridge.stringArg(objArr, 1, ""));
        if (decodeBase64.length != 0) {
            switch (stringArg) {
                case "raw":
                case "gzip":
                case "zlib":
                    // A named format is used as given and is not checked against the data's
                    // header.
                    break;
                default:
                    // Unknown format: detect it from the header bytes
                    if (decodeBase64.length >= 2 && decodeBase64[0] == 31 && decodeBase64[1] == -117) {
                        stringArg = "gzip";
                    } else if (decodeBase64[0] == 120) {
                        stringArg = "zlib";
                    } else {
                        stringArg = "raw";
                    }
                    break;
            }
            InflaterInputStream inflaterInputStream;
            if (stringArg.equals("gzip")) {
                inflaterInputStream = new GZIPInputStream(new ByteArrayInputStream(decodeBase64));
            } else if (stringArg.equals("zlib")) {
                inflaterInputStream = new InflaterInputStream(new ByteArrayInputStream(decodeBase64), new Inflater(false));
            } else {
                // Inflater(true) expects raw deflate with no header or checksum, matching
                // CompressFunction's default.
                inflaterInputStream = new InflaterInputStream(new ByteArrayInputStream(decodeBase64), new Inflater(true));
            }
            try {
                // at most 200 MiB of output
                decodeBase64 = JsBridge.readLimited(inflaterInputStream, 209715200);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(inflaterInputStream, th);

                }
            }
            // Closed here on success; the catch path closes through closeFinally.
            inflaterInputStream.close();
        }
        String encodeToString = Base64.encodeToString(decodeBase64, 2);
        encodeToString.getClass();
        return encodeToString;
    }
}
