/*
 * Frozen router settings copied from a mutable Builder: an interceptor list, an optional tag and a
 * config function.
 */
package app.router;

import kotlin.jvm.functions.Function1;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public final class RouterConfig {
    public final Function1 config;
    public final String tag;
    public final List<Interceptor> interceptors;

    public RouterConfig(Builder builder) {
        // Copied and then wrapped, so later edits to the builder's list don't reach this config
        // and callers can't modify the list.
        List list = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.interceptors = list;
        this.tag = builder.tag;
        this.config = builder.config;
        // A null entry stops construction with an IllegalStateException that lists the
        // interceptors.
        if (kotlin.collections.CollectionsKt.contains(this.interceptors, null)) {
            RouterErrors.fail("Null interceptor: ", this.interceptors);
            throw null;
        }
    }

    public static final class Builder {
        public final ArrayList interceptors = new ArrayList();
        public String tag;
        public Function1 config;
    }
}
