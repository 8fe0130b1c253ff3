/*
 * Maps a key to the string stored under it in a JSON object, keeping it only when it begins with
 * "http", which also admits "https". The check is case-sensitive, and a missing key or any other
 * value gives null.
 */
package app.plugin;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import org.json.JSONObject;

public final class HttpUrlFilter implements Function1 {
    public final JSONObject urlResolver;

    public HttpUrlFilter(JSONObject resolver) {
        this.urlResolver = resolver;
    }

    @Override
    public final Object invoke(Object obj) {
        Object value = this.urlResolver.opt((String) obj);
        String elementValue = value != null ? value.toString() : null;
        if (elementValue == null || !StringsKt.startsWith(elementValue, "http", false)) {
            return null;
        }
        return elementValue;
    }
}
