/*
 * Moves one strategy within the saved order, saves the new order as a comma-joined string and
 * rebuilds the settings screen.
 */
package app.plugin.ui;

import java.util.ArrayList;

import app.settings.SourceSwitchSettings;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class MoveItemAction implements Function1 {
    public final StrategySettingsFragment fragment;
    public final ArrayList order;
    public final int fromIndex;

    public MoveItemAction(StrategySettingsFragment strategySettingsFragment, ArrayList list, int i) {
        this.fragment = strategySettingsFragment;
        this.order = list;
        this.fromIndex = i;
    }

    @Override
    public final Object invoke(Object num) {
        int intValue = (Integer) num;
        // The move works on a copy, so the list shared by the other rows' actions is not changed.
        ArrayList arrayList = new ArrayList<>(this.order);
        // Example: order [a, b, c], fromIndex 0, target 2. Removing a gives [b, c], and inserting
        // at 2 gives [b, c, a]. The target must lie between 0 and the size minus one, or add
        // throws.
        arrayList.add(intValue, arrayList.remove(this.fromIndex));
        SourceSwitchSettings sourceSwitchSettings = SourceSwitchSettings.INSTANCE;
        String joined = CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null);
        SourceSwitchSettings.strategyOrderSetting.write(sourceSwitchSettings, SourceSwitchSettings.properties[10], joined);
        Unit unit = Unit.INSTANCE;
        // The screen is rebuilt so the rows and their captured indices match the newly saved
        // order.
        this.fragment.buildSettings();
        return Unit.INSTANCE;
    }
}
