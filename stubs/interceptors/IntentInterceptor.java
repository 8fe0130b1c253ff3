// Stand-in for CRouter's IntentInterceptor (com.github.wangchenyan.crouter:crouter-api, not served): builds the intent for the
// matched target. An activity is started directly; a fragment goes into the configured container activity.
package interceptors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.router.Interceptor;
import app.router.RouteResponse;
import app.router.Router;
import chain.RealChain;
import top.wangchenyan.common.ui.activity.FragmentContainerActivity;

public final class IntentInterceptor implements Interceptor {
    @Override
    public RouteResponse intercept(RealChain chain) {
        Context context = chain.request.getContext();
        Intent intent;
        if (chain.target != null && Activity.class.isAssignableFrom(chain.target)) {
            intent = new Intent(context, chain.target);
        } else {
            intent = (Intent) Router.getRouter().config.invoke(context);
            intent.putExtra(FragmentContainerActivity.EXTRA_FRAGMENT_CLASS, chain.target.getName());
        }
        intent.putExtras(chain.request.intent);
        intent.setData(chain.request.uri);
        chain.intent = intent;
        return chain.proceed(chain.request);
    }
}
