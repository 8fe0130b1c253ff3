/*
 * Returns the playingFoliaSubtitleContent setting at properties index 47, the value
 * LikeSongCountAdapter's mode 0 writes, on each call.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;
import app.settings.AppSettings;

public final class SyncSettingGetter implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        return AppSettings.playingFoliaSubtitleContent.getValue(appSettings, AppSettings.properties[47]);
    }
}
