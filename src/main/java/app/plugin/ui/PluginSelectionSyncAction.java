/*
 * Acts as a select-all toggle in a plugin picker dialog: it fills or empties the shared set of
 * selected ids, then refreshes the dialog through PluginListFragment.updateSelectionState.
 */
package app.plugin.ui;

import app.plugin.PluginSource;
import dialog.DialogHelper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PluginSelectionSyncAction implements Function0 {
    public final LinkedHashSet selected;
    public final List plugins;
    public final ArrayList order;
    public final DialogHelper.DialogItemHolder callback;

    public PluginSelectionSyncAction(DialogHelper.DialogItemHolder dialogItemHolder, ArrayList arrayList, LinkedHashSet linkedHashSet, List list) {
        this.selected = linkedHashSet;
        this.plugins = list;
        this.order = arrayList;
        this.callback = dialogItemHolder;
    }

    @Override
    public final Object invoke() {
        // The sizes decide the mode: with 3 plugins and 1 selected, changed is true and all 3 ids
        // are added after clearing; with 3 of 3 selected, the set is left empty.
        boolean changed = this.selected.size() != this.plugins.size();
        this.selected.clear();
        if (changed) {
            Iterator iterator = this.plugins.iterator();
            while (iterator.hasNext()) {
                this.selected.add(((PluginSource)iterator.next()).getId());
            }
        }
        PluginListFragment.updateSelectionState(this.callback, this.order, this.selected, this.plugins);
        return Unit.INSTANCE;
    }
}
