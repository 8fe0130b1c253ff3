/*
 * Click listener for two fragments of type x1.j_2, chosen by kind. Kind 0 switches the lyric
 * adjust fragment to page 3. Any other kind opens a batch delete bottom sheet for the plugin list.
 * The sheet's select-all view callback and its item click handler receive the same LinkedHashSet
 * of selected ids.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import ui.binding.DialogPluginBatchDeleteBinding;
import app.plugin.PluginSource;
import app.plugin.ui.DeletePluginsDialog;
import app.plugin.ui.PluginListFragment;
import app.plugin.ui.SelectAllDialog;
import dialog.BottomSheetPresenter;
import dialog2.DialogBuilder;
import me.brinobex.music.main.playing.LyricAdjustFragment;

public final class PluginManageClickListener implements View.OnClickListener {

    public final x1.j_2 fragment;
    public final int kind;

    public PluginManageClickListener(int i, x1.j_2 fragment) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        x1.j_2 fragment = this.fragment;
        switch (this.kind) {
            case 0:
                ((LyricAdjustFragment) fragment).switchPage(3);
                return;
            default:
                PluginListFragment pluginListFragment = (PluginListFragment) fragment;
                List<PluginSource> list = pluginListFragment.plugins;
                // With no plugins installed, a toast is shown and no dialog opens.
                if (list.isEmpty()) {
                    com.blankj.utilcode.util.ToastUtils.showShort("还没有安装插件");
                    return;
                }
                Context requireContext = pluginListFragment.f0();
                // Keeps ids in selection order and ignores duplicates; a new set is made each time
                // the dialog opens.
                LinkedHashSet selectedIds = new LinkedHashSet<>();
                DialogBuilder dialogBuilder = new DialogBuilder(requireContext);
                dialogBuilder.title = "批量删除插件";
                SelectAllDialog selectAllCallback = new SelectAllDialog(list, requireContext, selectedIds);
                dialogBuilder.setCustomView(wb.u_2.a(DialogPluginBatchDeleteBinding.class), selectAllCallback);
                // Clicks on these two items are handled by DeletePluginsDialog, which gets the
                // selected ids and the fragment.
                List items = Arrays.asList(new CharSequence[]{"删除", "关闭"});
                dialogBuilder.items = items;
                dialogBuilder.itemClickListener = new DeletePluginsDialog(selectedIds, requireContext, pluginListFragment);
                dialogBuilder.fullWidth = false;
                BottomSheetPresenter.show(dialogBuilder);
                return;
        }
    }
}
