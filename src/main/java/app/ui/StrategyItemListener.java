package app.ui;

import app.plugin.ui.StrategySettingsFragment;
import app.settings.SourceSwitchSettings;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Move action of one row of the cross-platform order: moves the platform at index to the given
 * position, stores the new order and rebuilds the settings screen.
 */
public final class StrategyItemListener implements Function1 {
    public final StrategySettingsFragment fragment;
    public final List order;
    public final int index;

    public StrategyItemListener(StrategySettingsFragment fragment, List order, int index) {
        this.fragment = fragment;
        this.order = order;
        this.index = index;
    }

    @Override
    public final Object invoke(Object target) {
        int to = (Integer) target;
        // Works on a copy, so the list the rows were built from is not changed.
        ArrayList moved = new ArrayList<>(this.order);
        moved.add(to, moved.remove(this.index));
        String joined = CollectionsKt.joinToString(moved, ",", "", "", -1, "...", null);
        SourceSwitchSettings.platformOrderSetting.write(SourceSwitchSettings.INSTANCE, SourceSwitchSettings.properties[11], joined);
        this.fragment.buildSettings();
        return Unit.INSTANCE;
    }
}
