/*
 * Opens the cancelable install-plugin bottom sheet for the list fragment. It builds the two
 * actions from the fragment, lets InstallDialogBinder attach them to the sheet's rows, and
 * presents the DialogBuilder through BottomSheetPresenter.
 */
package app.plugin.ui;

import android.content.Context;
import android.view.View;
import dialog.BottomSheetPresenter;
import dialog2.DialogBuilder;
import kotlin.jvm.internal.Reflection;
import ui.binding.DialogPluginInstallBinding;

public final class InstallPluginClickListener implements View.OnClickListener {
    public final PluginListFragment fragment;

    public InstallPluginClickListener(PluginListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PluginListFragment fragment = this.fragment;

        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // click only works while the fragment is attached.
        Context context = fragment.requireContext();
        DeferredAction onCancel = new DeferredAction(0, fragment);
        EffectPanelAction onConfirm = new EffectPanelAction(0, fragment);

        DialogBuilder builder = new DialogBuilder(context);
        builder.title = "安装插件";
        InstallDialogBinder binderAdapter = new InstallDialogBinder(onCancel, onConfirm);
        builder.setCustomView(Reflection.getOrCreateKotlinClass(DialogPluginInstallBinding.class), binderAdapter);
        builder.cancelable = true;

        BottomSheetPresenter.show(builder);
    }
}
