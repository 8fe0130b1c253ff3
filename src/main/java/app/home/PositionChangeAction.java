/*
 * Callback that reads its second argument as an Integer index and plays the song at that index
 * from the fragment's queue; the first argument is ignored.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositionChangeAction implements Function2 {
    public final HomeFragment fragment;

    public PositionChangeAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // A null or non-Integer second argument throws here.
        int index = (Integer) arg2;
        HomeFragment fragment = this.fragment;
        fragment.playSongAt(index, fragment.queue);
        return Unit.INSTANCE;
    }
}
