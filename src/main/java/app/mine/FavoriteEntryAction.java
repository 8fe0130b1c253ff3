package app.mine;

import kotlin.jvm.functions.Function0;

import app.config.AppProvider;

/**
 * Quick-tile action of HomeFragment ("/like_song"). It is the same R8-merged lambda as
 * AppProvider: the kind and target pass through to it.
 */
public final class FavoriteEntryAction implements Function0 {
    public final AppProvider action;

    public FavoriteEntryAction(int kind, Object target) {
        this.action = new AppProvider(kind, target);
    }

    @Override
    public final Object invoke() {
        return action.invoke();
    }
}
