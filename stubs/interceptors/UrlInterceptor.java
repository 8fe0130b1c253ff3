// Stand-in for CRouter's UriInterceptor (com.github.wangchenyan.crouter:crouter-api, not served): finds the registered route that
// matches the request's URI.
package interceptors;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.router.Interceptor;
import app.router.RouteMatcher;
import app.router.RouteResponse;
import app.router.Router;
import chain.RealChain;
import kotlin.jvm.JvmClassMappingKt;
import logging.Logs;
import records.RouteRecord;

public final class UrlInterceptor implements Interceptor {
    @Override
    public RouteResponse intercept(RealChain chain) {
        if (chain.request.uri != null) {
            for (Object item : Router.routes) {
                RouteRecord record = (RouteRecord) item;
                if (RouteMatcher.matches(record, chain.request.uri)) {
                    chain.target = JvmClassMappingKt.getJavaClass(record.target);
                    return chain.proceed(chain.request);
                }
            }
        }
        Logs.warn("route not found: " + chain.request.uri);
        RouteResponse.Builder builder = new RouteResponse.Builder();
        builder.contextRef = new WeakReference<Context>(chain.request.getContext());
        builder.request = chain.request;
        return new RouteResponse(builder);
    }
}
