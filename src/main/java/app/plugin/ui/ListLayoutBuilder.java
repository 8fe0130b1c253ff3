/*
 * Fills a LinearLayout with one row per strategy, in the saved strategy order. Each saved key is
 * matched to a strategy by key to get its label and description. Each row gets a MoveItemAction
 * bound to that row's position, so a reorder can rebuild the list.
 */
package app.plugin.ui;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import app.settings.SourceSwitchSettings;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ListLayoutBuilder implements Function1 {
    public final StrategySettingsFragment fragment;

    public ListLayoutBuilder(StrategySettingsFragment strategySettingsFragment) {
        this.fragment = strategySettingsFragment;
    }

    @Override
    public final Object invoke(Object container) {
        LinearLayout linearLayout = (LinearLayout) container;
        ArrayList strategyOrder = SourceSwitchSettings.INSTANCE.getStrategyOrder();
        int size = strategyOrder.size();
        int position = 0;
        int index = 0;
        orderLoop: while (position < size) {
            Object item = strategyOrder.get(position);
            position++;
            int nextIndex = index + 1;
            // The guard stops an int overflow of the running index before it is used as a row
            // position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String key = (String) item;
            StrategySettingsFragment strategySettingsFragment = this.fragment;
            // This is a linear search by key. The first strategy whose key equals the saved key is
            // used for the row.
            for (StrategySettingsFragment.Strategy strategy : strategySettingsFragment.strategies) {
                if (strategy.key.equals(key)) {
                    // All rows share the same strategyOrder list. Each action captures its own
                    // index, for example 0, 1 and 2 for three strategies.
                    strategySettingsFragment.addStrategyItem(linearLayout, index, strategyOrder.size(), strategy.label, strategy.description, null, null,
                            new MoveItemAction(strategySettingsFragment, strategyOrder, index));
                    index = nextIndex;
                    continue orderLoop;
                }
            }
            // If a saved key matches no known strategy, building the list throws, so the saved
            // order must only hold known keys.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        return Unit.INSTANCE;
    }
}
