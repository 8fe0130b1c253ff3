/*
 * IOException for an unexpected response code; it keeps the numeric code in a public field and
 * writes both header maps into the message.
 */
package app.net2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ResponseCodeException
extends IOException {
    public final int responseCode;

    public ResponseCodeException(int responseCode, Map<String, List<String>> requestHeaders, Map<String, List<String>> responseHeaders) {
        // Locale.ENGLISH keeps the code's digits the same whatever the device locale is; the
        // header maps appear through their toString.
        super(String.format(Locale.ENGLISH, "response code error: %d, \n request headers: %s \n response headers: %s", responseCode, requestHeaders, responseHeaders));
        this.responseCode = responseCode;
        copyHeaders(requestHeaders);
        copyHeaders(requestHeaders);
    }

    /**
     * Builds a new HashMap whose values are fresh ArrayLists copied from the source lists, so
     * later changes to those lists don't show in the copy; a null map or a null value throws
     * NullPointerException.
     */
    public static HashMap copyHeaders(Map headers) {
        HashMap copy = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            copy.put((String) entry.getKey(), new ArrayList<>((Collection) entry.getValue()));
        }
        return copy;
    }
}
