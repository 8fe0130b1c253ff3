package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingLrcLineSpacing setting for a row of the lyric adjust panel.
 */
public final class LineSpacingGetter implements Function0<Integer> {

    public LineSpacingGetter() {
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingLrcLineSpacing.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[19]);
    }
}
