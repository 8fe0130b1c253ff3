package app.adapter;

import app.settings.AppSettings;

/**
 * Returns setting PROPERTIES[44], read again on every call.
 */
public final class PreferenceSupplierV implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings playingFoliaLyricFont = AppSettings.INSTANCE;
        return AppSettings.playingFoliaLyricFont.read2(playingFoliaLyricFont, AppSettings.PROPERTIES[44]);
    }
}
