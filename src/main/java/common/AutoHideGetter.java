package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingLrcAutoHide setting for a row of the lyric adjust panel.
 */
public final class AutoHideGetter implements Function0<Boolean> {
    public final int kind;

    public AutoHideGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingLrcAutoHide.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[30]);
    }
}
