package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaCoverColor setting for a row of the lyric adjust panel.
 */
public final class FoliaCoverColorGetter implements Function0<Boolean> {

    public FoliaCoverColorGetter() {
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingFoliaCoverColor.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[40]);
    }
}
