/*
 * Shows a bottom-sheet menu for one plugin row, titled with the plugin's name. The four options
 * are details, user variables, check for update and delete. Each is backed by an action object
 * built from the host list fragment and the plugin, and ChoiceAdapter renders them inside an
 * AppItemsDialogBinding.
 */
package app.plugin.ui;

import android.content.Context;
import android.view.View;
import app.plugin.PluginSource;
import app.wallpaper.DeferredCall;
import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;
import dialog2.DialogBuilder;
import java.util.List;
import kotlin.jvm.internal.Reflection;
import ui.binding.AppItemsDialogBinding;
import kotlin.collections.CollectionsKt;

public final class PluginMenuClickListener implements View.OnClickListener {
    public final PluginItemBinder fragment;
    public final PluginSource plugin;

    public PluginMenuClickListener(PluginItemBinder adapter, PluginSource plugin, int mode) {
        this.fragment = adapter;
        this.plugin = plugin;
    }

    @Override
    public void onClick(View view)
    {
        PluginListFragment host = this.fragment.pluginListFragment;

        PluginSource plugin = this.plugin;
        // The context and every option's action come from the host fragment, so the menu needs
        // that fragment to be attached when the click happens.
        Context context = host.requireContext();

        String name = plugin.getName();
        List<DialogHelper.Option> options = CollectionsKt.listOf(
                new DialogHelper.Option("详情", null, false, new PluginSelectAction(host, plugin), 6),

                new DialogHelper.Option("用户变量", null, false, new DeferredCall(
                        host, plugin, 1), 6),

                new DialogHelper.Option("检查更新", null, false, new PluginRunAction(host, plugin), 6),

                new DialogHelper.Option("删除", null, false, new ConfirmDeletePluginAction(host, plugin), 6)

        );

        // Throws NullPointerException if the plugin has no name, because the name becomes the
        // sheet title.
        name.getClass();
        if (options.isEmpty()) {
            return;
        }
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.title = name;
        ChoiceAdapter adapter = new ChoiceAdapter(context, options);
        dialogBuilder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), adapter);
        dialogBuilder.cancelable = true;
        BottomSheetPresenter.show(dialogBuilder);

    }
}
