/*
 * Option action for the no-background choice. It stores style 0, then runs the shared refresher so
 * the label and rows follow.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetPrefAction implements Function0 {
    public final BackgroundRefresher refresher;

    public ResetPrefAction(BackgroundRefresher backgroundRefresher) {
        this.refresher = backgroundRefresher;
    }

    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        AppSettings.playingFoliaBgStyle.setValue(appSettings, AppSettings.PROPERTIES[33], 0);
        this.refresher.invoke();
        return Unit.INSTANCE;
    }
}
