/*
 * Runs one route request through the configured interceptors and then four fixed built-in ones, at
 * most once per instance.
 */
package app.router;

import chain.RealChain;

import interceptors.ActivityInterceptor;
import interceptors.IntentInterceptor;
import interceptors.ParamInterceptor;
import interceptors.UrlInterceptor;
import logging.Logs;

import java.util.ArrayList;

public final class InterceptorChain {
    /**
     * Set on the first execute call; later calls only log a warning and return null.
     */
    public boolean executed;
    public final RouterConfig config;
    public final RouteRequest request;

    public InterceptorChain(RouterConfig router, RouteRequest request) {
        this.config = router;
        this.request = request;
    }

    public RouteResponse execute() {
        RouteResponse response = null;
        if (!this.executed) {
            this.executed = true;
            // Interceptors from the config go first, so they see the request before the parameter,
            // URL, intent and activity steps appended after them.
            ArrayList interceptors = new ArrayList();
            interceptors.addAll(this.config.interceptors);
            interceptors.add(new ParamInterceptor());
            interceptors.add(new UrlInterceptor());
            interceptors.add(new IntentInterceptor());
            interceptors.add(new ActivityInterceptor());
            // The chain starts at index 0 with the original request, and its result becomes the
            // result of this call.
            response = new RealChain(interceptors, 0, this.request, this).proceed(this.request);
        } else {
            Logs.warn("Already Executed");
        }
        return response;
    }
}
