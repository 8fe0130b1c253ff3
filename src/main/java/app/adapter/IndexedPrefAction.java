/*
 * Option action that stores its 1-based mode index as the background style. It then runs the
 * shared refresher so the adjust panel shows the new choice.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedPrefAction implements Function0 {
    public final int index;
    public final BackgroundRefresher refresher;

    public IndexedPrefAction(int i, BackgroundRefresher backgroundRefresher) {
        this.index = i;
        this.refresher = backgroundRefresher;
    }

    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        AppSettings.playingFoliaBgStyle.setValue(appSettings, AppSettings.PROPERTIES[33], this.index);
        this.refresher.invoke();
        return Unit.INSTANCE;
    }
}
