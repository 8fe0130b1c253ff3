/*
 * Callback that takes a PluginSubscription and asks the user, in the fragment's context, to
 * confirm removing that subscription link. ConfirmDialogs.showConfirm receives a SourceRemover for
 * the subscription as its confirm action.
 */
package app.plugin.ui;

import android.content.Context;

import app.plugin.PluginSubscription;
import app.ui.ConfirmDialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnsubscribeConfirm implements Function1 {
    public final PluginListFragment fragment;

    public UnsubscribeConfirm(PluginListFragment pluginListFragment) {
        this.fragment = pluginListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PluginSubscription pluginSubscription = (PluginSubscription) obj;
        pluginSubscription.getClass();
        Context context = this.fragment.requireContext();
        String str = "移除该订阅链接？";
        SourceRemover sourceRemover = new SourceRemover(pluginSubscription);
        ConfirmDialogs.showConfirm(context, str, sourceRemover);
        return Unit.INSTANCE;
    }
}
