package app.home;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Quick-tile action of HomeFragment that opens "/my_playlist". It is the same R8-merged lambda as
 * NavigationSupplier: the kind and the fragment pass through to it.
 */
public final class PlaylistTileAction implements Function0 {
    public final NavigationSupplier action;

    public PlaylistTileAction(int kind, Fragment owner) {
        this.action = new NavigationSupplier(kind, owner);
    }

    @Override
    public final Object invoke() {
        return action.invoke();
    }
}
