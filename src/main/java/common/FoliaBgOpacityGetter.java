package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaBgOpacity setting for a row of the lyric adjust panel.
 */
public final class FoliaBgOpacityGetter implements Function0<Integer> {

    public FoliaBgOpacityGetter() {
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingFoliaBgOpacity.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[39]);
    }
}
