// Stand-in for CRouter's TargetInterceptor (com.github.wangchenyan.crouter:crouter-api, not served): the last interceptor; answers
// with the built intent.
package interceptors;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.router.Interceptor;
import app.router.RouteResponse;
import chain.RealChain;

public final class ActivityInterceptor implements Interceptor {
    @Override
    public RouteResponse intercept(RealChain chain) {
        RouteResponse.Builder builder = new RouteResponse.Builder();
        builder.contextRef = new WeakReference<Context>(chain.request.getContext());
        builder.request = chain.request;
        builder.intent = chain.intent;
        return new RouteResponse(builder);
    }
}
