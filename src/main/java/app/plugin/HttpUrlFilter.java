package app.plugin;

import kotlin.jvm.functions.Function1;

/**
 * Maps a key to its resolved value only when that value passes the "http" check. Otherwise it
 * returns null so a mapping caller can drop it.
 */
public final class HttpUrlFilter implements Function1 {
    public final ag.d_2 urlResolver;

    public HttpUrlFilter(ag.d_2 resolver) {
        this.urlResolver = resolver;
    }

    @Override
    public final Object invoke(Object obj) {
        Object value = this.urlResolver.g((String) obj);
        String elementValue = value != null ? value.toString() : null;
        if (elementValue == null || !ec.s_2.w(elementValue, "http", false)) {
            return null;
        }
        return elementValue;
    }
}
