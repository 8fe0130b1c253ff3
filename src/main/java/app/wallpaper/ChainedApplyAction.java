/*
 * Wraps another zero-argument action so that, once it returns, the owning fragment refreshes its
 * labels and then saves and refreshes; the wrapped action's own return value is discarded.
 */
package app.wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChainedApplyAction implements Function0 {
    public final Function0 action;
    public final WallpaperFragment owner;

    public ChainedApplyAction(Function0 action, WallpaperFragment owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        WallpaperFragment owner = this.owner;
        owner.refreshLabels();
        owner.saveAndRefresh();
        return Unit.INSTANCE;
    }
}
