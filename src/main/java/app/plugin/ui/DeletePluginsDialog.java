/*
 * Button callback for the batch-delete dialog, taking the CommonDialog and the pressed button
 * index. Button 1 closes the dialog. Any other button turns the shared selectedIds set into a
 * deletion request: it shows a confirmation dialog whose confirm action is a DeletePluginsAction
 * for the fragment.
 */
package app.plugin.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.room.DeletePluginsAction;
import dialog.DialogHelper;
import dialog2.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.blankj.utilcode.util.ToastUtils;

public final class DeletePluginsDialog implements Function2 {
    public final LinkedHashSet selectedIds;

    public final Context context;

    public final PluginListFragment fragment;

    public DeletePluginsDialog(
        LinkedHashSet linkedHashSet,
        Context context,
        PluginListFragment pluginListFragment
    ) {
        this.selectedIds = linkedHashSet;
        this.context = context;
        this.fragment = pluginListFragment;
    }

    @Override
    public Object invoke(
        Object p1,
        Object p2
    ) {
        CommonDialog p1Cast = (CommonDialog) p1;
        int p2Cast = ((Integer) p2);
        p1Cast.getClass();
        // Button 1 cancels
        if (p2Cast == 1) {
            p1Cast.dismiss();
            return Unit.INSTANCE;
        }
        // The ArrayList constructor copies the set, so the action gets the ids in insertion order
        // as they are at the moment of the press.
        ArrayList selectedList = new ArrayList(selectedIds);
        // With nothing ticked, the dialog stays open and only a toast appears.
        if (selectedList.isEmpty()) {
            ToastUtils.showShort("先勾选要删除的插件");
            return Unit.INSTANCE;
        }
        p1Cast.dismiss();
        String message = "确认删除这 " + selectedList.size() + " 个插件？";
        DeletePluginsAction deletePluginsAction = new DeletePluginsAction(
            fragment,
            selectedList,
            1
        );
        DialogHelper.showConfirmDialog(context, message, "脚本文件会一并移除，可以重新扫描或在线安装找回", "删除", deletePluginsAction, 16);
        return Unit.INSTANCE;
    }
}
