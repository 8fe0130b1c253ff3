/*
 * Stores an Integer into the folia lyric font setting and returns Unit. A null argument fails when
 * it is unboxed.
 */
package app.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.settings.AppSettings;

public final class VolumeSettingConsumer implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        int size = (Integer) obj;
        AppSettings playingFoliaLyricFont = AppSettings.INSTANCE;
        AppSettings.playingFoliaLyricFont.write(playingFoliaLyricFont, AppSettings.PROPERTIES[44], size);
        return Unit.INSTANCE;
    }
}
