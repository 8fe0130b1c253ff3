/*
 * A single Function1 that acts according to mode. Mode 0 stores an Integer as the
 * playingFoliaSubtitleFont setting and returns Unit. Mode 1 reads every song_id from the like_song
 * table of a SQLiteConnection into a list of Long. Any other mode returns the smooth field of a
 * WallpaperSettings.
 */
package app.adapter;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import app.settings.AppSettings;
import app.wallpaper.WallpaperSettings;
import java.util.ArrayList;

public final class LikeSongAdapter implements Function1 {
    public final int mode;

    public LikeSongAdapter(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        if (i == 0) {
            int intValue = ((Integer) obj).intValue();
            AppSettings appSettings = AppSettings.INSTANCE;
            AppSettings.playingFoliaSubtitleFont.setValue(appSettings, AppSettings.properties[45], intValue);
            return kotlin.Unit.INSTANCE;
        }
        if (i == 1) {
            SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
            SQLiteStatement query = sqlDatabase.prepare("SELECT song_id FROM like_song");
            ArrayList arrayList;
            try {
                arrayList = new ArrayList();
                // step() is true once per result row, so an empty table yields an empty list.
                while (query.step()) {
                    long j = query.getLong(0);
                    arrayList.add(Long.valueOf(j));
                }
            } finally {
                // The statement is closed in finally, so it is released even if reading a row
                // throws.
                query.close();
            }
            return arrayList;
        }
        WallpaperSettings wallpaperSettings = (WallpaperSettings) obj;
        return wallpaperSettings.smooth;
    }
}
