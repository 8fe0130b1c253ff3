/*
 * Flips one plugin's membership in the shared set of selected ids and refreshes the picker dialog
 * through PluginListFragment.updateSelectionState.
 */
package app.plugin.ui;

import app.plugin.PluginSource;
import dialog.DialogHelper;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PluginToggleAction implements Function0 {
    public final LinkedHashSet selected;
    public final PluginSource plugin;
    public final ArrayList order;
    public final DialogHelper.DialogItemHolder callback;
    public final List plugins;

    public PluginToggleAction(LinkedHashSet linkedHashSet, PluginSource pluginSource, ArrayList allOrder, DialogHelper.DialogItemHolder checkboxHolder, List sortedPlugins) {
        this.selected = linkedHashSet;
        this.plugin = pluginSource;
        this.order = allOrder;
        this.callback = checkboxHolder;
        this.plugins = sortedPlugins;
    }

    @Override
    public final Object invoke() {
        String id = this.plugin.getId();
        // remove returns false when the id was absent, which then adds it: with {a,b} selected,
        // tapping b leaves {a} and tapping c gives {a,b,c}.
        if (!this.selected.remove(id)) {
            this.selected.add(this.plugin.getId());
        }
        // The refresh gets the same order list, set and plugin list as the select-all action.
        PluginListFragment.updateSelectionState(this.callback, this.order, this.selected, this.plugins);
        return Unit.INSTANCE;
    }
}
