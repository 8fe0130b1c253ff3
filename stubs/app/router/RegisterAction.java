// Stand-in for CRouter's IRouteRegisterer (com.github.wangchenyan.crouter:crouter-api, not served): the generated class that
// registers the app's routes.
package app.router;

public interface RegisterAction {
    void register();
}
