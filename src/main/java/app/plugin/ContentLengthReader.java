/*
 * Reads a response's body length as a long.
 */
package app.plugin;

import java.net.HttpURLConnection;
import kotlin.text.StringsKt;

public final class ContentLengthReader {

    public static final long contentLengthOf(HttpURLConnection httpURLConnection) {
        // The header is parsed directly so lengths beyond the int range survive. A missing or
        // unparsable header falls back to getContentLength, which gives -1 when the length is
        // unknown.
        String headerField = httpURLConnection.getHeaderField("Content-Length");
        if (headerField != null) {
            String obj = StringsKt.trim(headerField).toString();
            if (obj != null) {
                Long parseLong = StringsKt.toLongOrNull(obj, 10);
                if (parseLong != null) {
                    return parseLong.longValue();
                }
            }
        }
        return (long) httpURLConnection.getContentLength();
    }
}
