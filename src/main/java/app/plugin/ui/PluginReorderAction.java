/*
 * Moves one plugin within the list shown on the strategy settings screen. Given a target index, it
 * copies the list, removes the entry at fromIndex and reinserts it at the target. It then launches
 * MovePluginsJob with the new order on the fragment's lifecycle scope.
 */
package app.plugin.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PluginReorderAction implements Function1 {

    public final StrategySettingsFragment owner;
    public final List list;
    public final int fromIndex;

    public PluginReorderAction(StrategySettingsFragment strategySettingsFragment, List list, int i3) {
        this.owner = strategySettingsFragment;
        this.list = list;
        this.fromIndex = i3;
    }

    @Override
    public Object invoke(Object obj) {
        int toIndex = (Integer) obj;
        int oldIndex = fromIndex;
        // A move to the same index, or to an index outside 0 to size-1, does nothing. For example,
        // [A,B,C] moved from 0 to 2 becomes [B,C] after the remove and [B,C,A] after the add.
        if (oldIndex != toIndex && toIndex >= 0 && toIndex < list.size()) {
            // The move is done on a copy, so the captured list itself is not modified.
            ArrayList destList = new ArrayList(list);
            destList.add(toIndex, destList.remove(oldIndex));
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MovePluginsJob(destList, owner, null));
        }
        return Unit.INSTANCE;
    }
}
