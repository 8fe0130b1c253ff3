/*
 * Fills the body of the batch-delete dialog. It clears the plugin container, then adds a
 * select-all row showing the plugin count, then one row per plugin with its name and a format and
 * platform description. The select-all action and every plugin row's toggle action receive the
 * shared selectedIds set, the plugin list and the list of (plugin, row holder) pairs. Once all
 * rows exist, PluginListFragment.updateSelectionState draws the initial check marks, and a posted
 * ScrollLimitTask caps the scroll view height.
 */
package app.plugin.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import app.plugin.PluginSource;
import dialog.DialogHelper;
import dialog.ScrollLimitTask;
import dialog2.CommonDialog;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import me.brinobex.music.R;
import ui.binding.DialogPluginBatchDeleteBinding;
import kotlin.jvm.functions.Function2;

public final class SelectAllDialog implements Function2 {

    public final List list;
    public final Context context;

    public final LinkedHashSet selectedIds;

    public SelectAllDialog(
        List list,
        Context context,
        LinkedHashSet selectedIds
    ) {
        this.list = list;
        this.context = context;
        this.selectedIds = selectedIds;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CommonDialog customListDialog = (CommonDialog) obj;
        DialogPluginBatchDeleteBinding dialogPluginBatchDeleteBinding = (DialogPluginBatchDeleteBinding) obj2;
        customListDialog.getClass();
        dialogPluginBatchDeleteBinding.getClass();
        LinearLayout checkBoxGroup = dialogPluginBatchDeleteBinding.llPlugins;
        // Old views are removed first, so running this again rebuilds the rows instead of
        // appending duplicates.
        checkBoxGroup.removeAllViews();
        // The select-all action receives this list while it is still empty. It sees the plugin
        // rows later only because it holds the same reference that the loop fills.
        final ArrayList itemHolders = new ArrayList();
        final LinkedHashSet selectedIds = this.selectedIds;
        final List plugins = this.list;
        // For example, 3 plugins give the description "共 3 个" under the select-all row.
        final String descText = "共 " + plugins.size() + " 个";
        View allItemView = LayoutInflater.from(checkBoxGroup.getContext()).inflate(R.layout.dialog_app_item, checkBoxGroup, false);
        ((TextView) allItemView.findViewById(R.id.tvTitle)).setText("全选");
        checkBoxGroup.addView(allItemView);
        final DialogHelper.DialogItemHolder allItemHolder = new DialogHelper.DialogItemHolder(allItemView);
        TextView textView2 = allItemHolder.descView;
        textView2.setText(descText);
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty description hides the line.
        textView2.setVisibility(descText.length() != 0 ? 0 : 8);
        allItemHolder.setOnClick(new PluginSelectionSyncAction(
            allItemHolder,
            itemHolders,
            selectedIds,
            plugins
        ));
        Iterator it = plugins.iterator();
        while (it.hasNext()) {
            PluginSource pluginSource = (PluginSource) it.next();
            String pluginName = pluginSource.getName();
            // The description is the format label, followed by " · " and the platforms joined by
            // "/" when there are any. For example, a musicfree plugin on platforms a and b reads
            // "MusicFree · a/b".
            StringBuilder sb = new StringBuilder();
            String str;
            switch (pluginSource.getFormat()) {
                case "musicfree":
                    str = "MusicFree";
                    break;
                case "anime":
                    str = "anime";
                    break;
                case "lx":
                    str = "落雪";
                    break;
                default:
                    str = "未知";
                    break;
            }
            sb.append(str);
            if (!pluginSource.getPlatforms().isEmpty()) {
                sb.append(" · ");
                sb.append(CollectionsKt.joinToString(pluginSource.getPlatforms(), "/", "", "", -1, "...", null));
            }
            Unit unit = Unit.INSTANCE;
            String sb2 = sb.toString();
            pluginName.getClass();
            View e = LayoutInflater.from(checkBoxGroup.getContext()).inflate(R.layout.dialog_app_item, checkBoxGroup, false);
            ((TextView) e.findViewById(R.id.tvTitle)).setText(pluginName);
            checkBoxGroup.addView(e);
            DialogHelper.DialogItemHolder dialogItemHolder = new DialogHelper.DialogItemHolder(e);
            TextView textView3 = dialogItemHolder.descView;
            textView3.setText(sb2);
            textView3.setVisibility(sb2.length() != 0 ? 0 : 8);
            dialogItemHolder.setOnClick(new PluginToggleAction(
                selectedIds,
                pluginSource,
                itemHolders,
                allItemHolder,
                plugins
            ));
            // Pairs are recorded in plugin order. The select-all row is never added to this list.
            itemHolders.add(new Pair(pluginSource, dialogItemHolder));
        }
        // This runs only after every row exists, so the initial check marks reflect whatever
        // selectedIds already holds.
        PluginListFragment.updateSelectionState(allItemHolder, itemHolders, selectedIds, plugins);
        ScrollView scrollView = dialogPluginBatchDeleteBinding.scrollView;
        scrollView.getClass();
        // Limit the list height to 420dp
        int maxHeight = (int) (context.getResources().getDisplayMetrics().density * 420.0f);
        // The height limit is density times 420, for example 1176 px at density 2.8. It is posted
        // so it runs on a later pass of the UI thread, after the rows just added.
        scrollView.post(new ScrollLimitTask(
            scrollView,
            maxHeight
        ));
        return Unit.INSTANCE;
    }
}
