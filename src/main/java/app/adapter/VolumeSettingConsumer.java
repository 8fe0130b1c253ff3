package app.adapter;

import app.settings.AppSettings;

/**
 * Writes an Integer to PROPERTIES[44], the key PreferenceSupplierV reads.
 */
public final class VolumeSettingConsumer implements vb.l_2 {
    @Override
    public final Object b(Object obj) {
        int size = (Integer) obj;
        AppSettings playingFoliaLyricFont = AppSettings.INSTANCE;
        AppSettings.playingFoliaLyricFont.write(playingFoliaLyricFont, AppSettings.PROPERTIES[44], size);
        return hb.t_2.a;
    }
}
