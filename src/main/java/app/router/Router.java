/*
 * Static entry point to the router. It lazily creates a default configuration and builds requests,
 * falling back to the application context when none is given. When the class loads, it tries to
 * run a registerer found by name that fills in the routes. application must be assigned before
 * requestBuilder is called with a null context.
 */
package app.router;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;

// CRouter
public final class Router {
    public static RouterConfig instance;
    public static Application application;
    public static final LinkedHashSet routes = new LinkedHashSet<>();

    public static RouterConfig getRouter() {
        // Created lazily from an empty builder, so tag and config stay null and only the built-in
        // interceptors run.
        if (instance == null) {
            instance = new RouterConfig(new RouterConfig.Builder());
        }
        return instance;
    }

    public static RouteRequest.Builder requestBuilder(Context context) {
        RouteRequest.Builder builder = new RouteRequest.Builder();
        if (context == null) {
            context = application;
            if (context == null) {
                // This helper throws, so the throw null that follows only marks this path as
                // ending.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("application");
                throw null;
            }
        }
        builder.contextRef = new WeakReference<>(context);
        return builder;
    }

    static {
        Object result;
        try {
            // Loaded by name so the router still initializes when the class is absent; any failure
            // is logged and not rethrown.
            Object registerer = Class.forName("app.router.RouterRegisterer").newInstance();
            ((RegisterAction)registerer).register();
            result = kotlin.Unit.INSTANCE;
        }
        catch (Throwable throwable) {
            result = new kotlin.Result.Failure(throwable);
        }
        Throwable error = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
        if (error != null) {
            Log.e("CRouter", "Load router registerer class error, please check if has add crouter-plugin", error);
        }
    }
}
