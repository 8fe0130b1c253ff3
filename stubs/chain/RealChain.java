// Stand-in for CRouter's RealInterceptorChain (com.github.wangchenyan.crouter:crouter-api, not served): hands the request to each
// interceptor in turn; the matched target and the intent travel along it.
package chain;

import android.content.Intent;

import java.util.List;

import app.router.Interceptor;
import app.router.InterceptorChain;
import app.router.RouteRequest;
import app.router.RouteResponse;

public final class RealChain {
    public final List<Interceptor> interceptors;
    public final int index;
    public final RouteRequest request;
    public final InterceptorChain call;
    /** The screen class the URL matched, set by the URL interceptor. */
    public Class<?> target;
    /** The intent that starts the target, set by the intent interceptor. */
    public Intent intent;

    public RealChain(List<Interceptor> interceptors, int index, RouteRequest request, InterceptorChain call) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.call = call;
    }

    public RouteResponse proceed(RouteRequest request) {
        if (index >= interceptors.size()) {
            throw new IllegalStateException("no interceptor answered " + request);
        }
        RealChain next = new RealChain(interceptors, index + 1, request, call);
        next.target = target;
        next.intent = intent;
        return interceptors.get(index).intercept(next);
    }
}
