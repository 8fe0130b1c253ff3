package app.router;

import app.di.IntentProvider;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class RouterConfig {
    public final IntentProvider config;
    public final String tag;
    public final List<Interceptor> interceptors;

    public RouterConfig(Builder builder) {
        // The builder's list is copied and made unmodifiable, so later changes to the builder do
        // not reach this config.
        List list = DesugarCollections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.interceptors = list;
        this.tag = builder.tag;
        this.config = builder.config;
        if (ib.v_2.E(this.interceptors, null)) {
            // fail always throws IllegalStateException, so construction stops here.
            RouterErrors.fail("Null interceptor: ", this.interceptors);
            throw null;
        }
    }

    public static final class Builder {
        public final ArrayList interceptors = new ArrayList();
        public String tag;
        public IntentProvider config;
    }
}
