/*
 * Function0 that opens the plugin guide route through the app router, starting from the fragment's
 * hosting activity.
 */
package app.plugin.ui;

import app.router.RouterConfig;
import app.router.Router;
import app.router.RouteRequest;
import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuideNavigationAction implements Function0 {
    public final PluginListFragment fragment;

    public GuideNavigationAction(PluginListFragment pluginListFragment) {
        this.fragment = pluginListFragment;
    }

    @Override
    public final Object invoke() {
        RouterConfig router = Router.instance;
        // requireActivity throws if the fragment is not attached, so this must run while the
        // fragment is attached to an activity.
        RouteRequest.Builder request = Router.requestBuilder(this.fragment.requireActivity());
        request.uri = Uri.parse("/plugin/guide");
        request.dispatch();
        return Unit.INSTANCE;
    }
}
