// Stand-in for CRouter's starter (com.github.wangchenyan.crouter:crouter-api, not served): runs a request through the router and
// starts what it answers with.
package dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.router.InterceptorChain;
import app.router.RouteRequest;
import app.router.RouteResponse;
import app.router.Router;

public final class Dispatcher {
    public final Context context;

    public Dispatcher(Context context) {
        this.context = context;
    }

    public void route(RouteRequest request) {
        RouteResponse response = new InterceptorChain(Router.getRouter(), request).execute();
        if (response == null || response.intent == null) {
            return;
        }
        Intent intent = response.intent;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Receives a value handed back to the starter. */
    public interface Receiver {
        void deliver(Object value);
    }
}
