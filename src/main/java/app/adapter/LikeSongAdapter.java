package app.adapter;

import app.db.SqlDatabase;
import app.db.SqlStatement;
import app.functional.Consumer;
import app.settings.AppSettings;
import app.wallpaper.WallpaperSettings;
import java.util.ArrayList;

/**
 * Three behaviours in one Consumer: mode 0 stores the Folia subtitle font and mode 1 lists liked
 * song ids. Any other mode returns the wallpaper smooth value.
 */
public final class LikeSongAdapter implements Consumer {
    public final int mode;

    public LikeSongAdapter(int i) {
        this.mode = i;
    }

    @Override // app.functional.Consumer
    public final Object accept(Object obj) {
        int i = this.mode;
        if (i == 0) {
            // A null or non-Integer argument throws before the setting is written.
            int intValue = ((Integer) obj).intValue();
            AppSettings appSettings = AppSettings.INSTANCE;
            AppSettings.playingFoliaSubtitleFont.setValue(appSettings, AppSettings.properties[45], intValue);
            return hb.t_2.a;
        }
        if (i == 1) {
            SqlDatabase sqlDatabase = (SqlDatabase) obj;
            SqlStatement query = sqlDatabase.query("SELECT song_id FROM like_song");
            ArrayList arrayList;
            try {
                arrayList = new ArrayList();
                while (query.next()) {
                    long j = query.getLong(0);
                    arrayList.add(Long.valueOf(j));
                }
            } finally {
                query.close();
            }
            return arrayList;
        }
        WallpaperSettings wallpaperSettings = (WallpaperSettings) obj;
        return wallpaperSettings.smooth;
    }
}
