package app.home2;

import flow.MutableCounter;

import kotlin.Unit;

import functions.Consumer;

public final class ColorSwitchListener implements Consumer {
    public final HomeFragment fragment;

    public ColorSwitchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object index) {
        Integer selected = (Integer) index;
        int i = selected;
        MutableCounter state = fragment.getViewModel().stateFlow;
        // Writes only when the index differs from the current state, so re-selecting the same chip
        // pushes no duplicate update.
        if (i != ((Number) state.getValue()).intValue()) {
            state.updateState(null, selected);
        }
        return Unit.INSTANCE;
    }
}
