/*
 * Writes the index chosen in the home chip bar into the ranking view model's state flow, skipping
 * the write when the flow already holds it; for example, choosing 2 while it holds 2 changes
 * nothing.
 */
package app.home2;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ColorSwitchListener implements Function1 {
    public final HomeFragment fragment;

    public ColorSwitchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object index) {
        Integer selected = (Integer) index;
        int i = selected;
        MutableStateFlow state = fragment.getViewModel().stateFlow;
        if (i != ((Number) state.getValue()).intValue()) {
            state.setValue(selected);
        }
        return Unit.INSTANCE;
    }
}
