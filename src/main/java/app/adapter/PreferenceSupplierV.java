/*
 * Reads and returns the stored folia lyric font setting on every invoke, so callers see the latest
 * value.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;
import app.settings.AppSettings;

public final class PreferenceSupplierV implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings playingFoliaLyricFont = AppSettings.INSTANCE;
        return AppSettings.playingFoliaLyricFont.read(playingFoliaLyricFont, AppSettings.PROPERTIES[44]);
    }
}
