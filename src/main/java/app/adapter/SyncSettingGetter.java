package app.adapter;

import app.settings.AppSettings;

public final class SyncSettingGetter implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings appSettings = AppSettings.INSTANCE;
        // LikeSongCountAdapter mode 0 writes this value through the same properties[47].
        return AppSettings.playingFoliaSubtitleContent.getValue(appSettings, AppSettings.properties[47]);
    }
}
