package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingLrcFollowStrength setting for a row of the lyric adjust panel.
 */
public final class LyricFollowGetter implements Function0<Integer> {

    public LyricFollowGetter() {
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingLrcFollowStrength.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[20]);
    }
}
