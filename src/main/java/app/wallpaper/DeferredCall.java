/*
 * No-argument callback that forwards a stored argument to a fragment method chosen by kind. Kind 0
 * passes a String to WallpaperFragment.applyPickedMedia, and any other kind passes a PluginSource
 * to PluginListFragment.showPluginSettings. owner and arg must match the kind, or the casts throw.
 */
package app.wallpaper;

import app.plugin.PluginSource;
import app.plugin.ui.PluginListFragment;
import top.wangchenyan.common.ui.fragment.BaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DeferredCall implements Function0 {
    public final Object arg;
    public final BaseFragment owner;
    public final int kind;

    public DeferredCall(BaseFragment fragment, Object value, int i) {
        kind = i;
        owner = fragment;
        arg = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((WallpaperFragment) owner).applyPickedMedia((String) arg);
                return Unit.INSTANCE;
            default:
                ((PluginListFragment) owner).showPluginSettings((PluginSource) arg);
                return Unit.INSTANCE;
        }
    }
}
