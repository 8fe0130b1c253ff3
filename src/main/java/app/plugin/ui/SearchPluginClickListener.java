/*
 * Opens the search screen limited to one plugin. A disabled plugin gets a toast instead. Otherwise
 * a route to /search is dispatched from the host fragment's activity, with the plugin's id and
 * name as intent extras.
 */
package app.plugin.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import app.plugin.PluginSource;
import app.router.Router;
import app.router.RouteRequest;
import app.router.RouterConfig;
import com.blankj.utilcode.util.ToastUtils;

public final class SearchPluginClickListener implements View.OnClickListener {
    public final PluginItemBinder fragment;
    public final PluginSource plugin;

    public SearchPluginClickListener(PluginItemBinder adapter, PluginSource plugin, int mode) {
        this.fragment = adapter;
        this.plugin = plugin;
    }

    @Override
    public void onClick(View view) {

        PluginListFragment host = this.fragment.pluginListFragment;

        PluginSource plugin = this.plugin;
        if (!plugin.isEnabled()) {
            ToastUtils.showShort("插件已禁用，先开启再使用");
            return;
        }

        RouterConfig config = Router.instance;
        RouteRequest.Builder builder = Router.requestBuilder(host.requireActivity());
        Intent intent = builder.intent;
        builder.uri = Uri.parse("/search");

        String pluginId = plugin.getId();
        // Each extra is added only when its value is non-null, so the search screen may receive
        // neither, one or both.
        if (pluginId != null) {
            intent.putExtra("pluginId", pluginId);
        }
        String pluginName = plugin.getName();
        if (pluginName != null) {
            intent.putExtra("pluginName", pluginName);
        }

        builder.dispatch();
    }
}
