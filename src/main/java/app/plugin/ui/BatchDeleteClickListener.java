package app.plugin.ui;

import android.content.Context;
import android.view.View;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import app.plugin.PluginSource;
import dialog.BottomSheetPresenter;
import dialog2.DialogBuilder;
import kotlin.jvm.internal.Reflection;
import ui.binding.DialogPluginBatchDeleteBinding;

/**
 * The plugin list's batch-delete button: opens "批量删除插件" with a row per installed plugin (as the
 * plugin arm of app/adapter/PluginManageClickListener, which still carries shrunk names, does).
 */
public final class BatchDeleteClickListener implements View.OnClickListener {
    public final PluginListFragment fragment;

    public BatchDeleteClickListener(PluginListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        List<PluginSource> list = fragment.plugins;
        // With no plugins, a short notice is shown and no dialog opens.
        if (list.isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("还没有安装插件");
            return;
        }
        Context context = fragment.requireContext();
        // One set is shared by the select-all view and the delete handler.
        LinkedHashSet selectedIds = new LinkedHashSet<>();
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.title = "批量删除插件";
        dialogBuilder.setCustomView(Reflection.getOrCreateKotlinClass(DialogPluginBatchDeleteBinding.class),
                new SelectAllDialog(list, context, selectedIds));
        // The click handler receives the position of delete (0) or close (1).
        dialogBuilder.items = Arrays.asList(new CharSequence[]{"删除", "关闭"});
        dialogBuilder.itemClickListener = new DeletePluginsDialog(selectedIds, context, fragment);
        dialogBuilder.fullWidth = false;
        BottomSheetPresenter.show(dialogBuilder);
    }
}
