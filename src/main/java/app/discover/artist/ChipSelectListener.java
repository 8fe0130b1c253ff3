/*
 * Forwards a chip index picked in the chip bar to the view model's chipSelection flow, returning
 * Unit as a Kotlin callback.
 */
package app.discover.artist;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChipSelectListener implements Function1 {
    public final SearchFragment fragment;

    public ChipSelectListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer integer = (Integer) obj;
        int intValue = integer;
        MutableStateFlow mutableCounter = this.fragment.getViewModel().chipSelection;
        // Writes only when the index differs from the current value, so re-picking the selected
        // chip leaves the flow untouched.
        if (intValue != ((Number) mutableCounter.getValue()).intValue()) {
            mutableCounter.setValue(integer);
        }
        return Unit.INSTANCE;
    }
}
