// Stand-in for a CRouter built-in interceptor (com.github.wangchenyan.crouter:crouter-api, not served): copies the URI's query
// parameters into the request's extras.
package interceptors;

import android.net.Uri;

import app.router.Interceptor;
import app.router.RouteResponse;
import chain.RealChain;

public final class ParamInterceptor implements Interceptor {
    @Override
    public RouteResponse intercept(RealChain chain) {
        Uri uri = chain.request.uri;
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                if (!chain.request.intent.hasExtra(name)) {
                    chain.request.intent.putExtra(name, uri.getQueryParameter(name));
                }
            }
        }
        return chain.proceed(chain.request);
    }
}
