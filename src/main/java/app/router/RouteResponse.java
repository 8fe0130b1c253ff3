/*
 * Immutable result of running a request through the chain; it takes a weak context, the
 * originating request and an intent from its Builder.
 */
package app.router;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public final class RouteResponse {
    public final WeakReference<Context> contextRef;
    public final RouteRequest request;
    public final Intent intent;

    public RouteResponse(Builder builder) {
        WeakReference<Context> weakReference = builder.contextRef;
        this.contextRef = weakReference;
        RouteRequest request = builder.request;
        this.request = request;
        this.intent = builder.intent;
    }

    public String toString() {
        return "Response(contextRef=" + this.contextRef + ", request=" + this.request + ", intent=" + this.intent + ", needLogin=" + false + ')';
    }

    public static final class Builder {
        public WeakReference<Context> contextRef;
        public RouteRequest request;

        /**
         * Stays null unless set; the response keeps whatever reference is stored here.
         */
        public Intent intent;
    }
}
