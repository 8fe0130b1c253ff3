/*
 * Immutable route request built from its Builder: a weakly held context, a target URI and an
 * intent. Builder.dispatch creates the request and hands it to the dispatcher found for its
 * context.
 */
package app.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;

import dispatch.Dispatcher;
import dispatch.Dispatchers;
import logging.Logs;

public final class RouteRequest {
    /**
     * Held weakly so a pending request doesn't stop the context from being garbage collected;
     * readers must therefore handle null.
     */
    public final WeakReference<Context> contextRef;
    public final Uri uri;
    public final Intent intent;

    public RouteRequest(Builder builder) {
        WeakReference<Context> weakReference = builder.contextRef;
        this.contextRef = weakReference;
        this.uri = builder.uri;
        this.intent = builder.intent;
    }

    /**
     * Returns null once the context has been collected, and logs a warning rather than failing.
     */
    public Context getContext() {
        Context context = contextRef.get();
        if (context == null) {
            Logs.warn("context is recycled");
        }
        return context;
    }

    public String toString() {
        return "Request(contextRef=" + this.contextRef + ", uri=" + this.uri + ", target=" + null + ", intent=" + null + ", extras=" + this.intent + ", flags=" + 0 + ", needLogin=" + false + ')';
    }

    public static final class Builder {
        public WeakReference<Context> contextRef;
        public Uri uri;
        /**
         * The request takes this same Intent object, so extras added through the builder or the
         * request are shared.
         */
        public final Intent intent = new Intent();

        public void dispatch() {
            // Without a context reference nothing is dispatched; if no dispatcher is found, the
            // request is also dropped without a warning.
            if (contextRef != null) {
                RouteRequest request = new RouteRequest(this);
                Dispatcher dispatcher = Dispatchers.get(request.getContext());
                if (dispatcher != null) {
                    dispatcher.route(request);
                }
            } else {
                Logs.warn("context == null");
            }
        }
    }
}
