package app.plugin.ui;

import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the plugin guide screen from the list fragment.
 */
public final class GuideNavigationAction implements Function0 {
    public final PluginListFragment fragment;

    public GuideNavigationAction(PluginListFragment pluginListFragment) {
        this.fragment = pluginListFragment;
    }

    @Override
    public final Object invoke() {
        rc.k_2 router = rc.a_2.a;
        rc.e_2.a_2 request = rc.a_2.b(this.fragment.d0());
        // The route path "/plugin/guide" must match the guide screen's registered path.
        request.b = Uri.parse("/plugin/guide");
        request.a();
        return Unit.INSTANCE;
    }
}
