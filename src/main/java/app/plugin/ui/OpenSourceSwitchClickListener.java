/*
 * Navigates from the plugin list to the source-switch settings screen. It builds a route request
 * on the fragment's activity with the path /plugin/source_switch and dispatches it.
 */
package app.plugin.ui;

import android.net.Uri;
import android.view.View;
import app.router.Router;
import app.router.RouteRequest;
import app.router.RouterConfig;

public final class OpenSourceSwitchClickListener implements View.OnClickListener {
    public final PluginListFragment fragment;

    public OpenSourceSwitchClickListener(PluginListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PluginListFragment pluginListFragment = this.fragment;
        RouterConfig config = Router.instance;
        RouteRequest.Builder builder = Router.requestBuilder(pluginListFragment.requireActivity());
        builder.uri = Uri.parse("/plugin/source_switch");
        builder.dispatch();
    }
}
