/*
 * A single Function1 that acts according to mode. Mode 0 stores an Integer as the
 * playingFoliaSubtitleContent setting, which SyncSettingGetter reads. Mode 1 returns the number of
 * rows in like_song. Any other mode returns whether a WallpaperSettings' motion is tilt.
 */
package app.adapter;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import app.settings.AppSettings;
import app.wallpaper.WallpaperSettings;

public final class LikeSongCountAdapter implements Function1 {
    public final int mode;

    public LikeSongCountAdapter(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        if (i == 0) {
            int intValue = ((Integer) obj).intValue();
            AppSettings appSettings = AppSettings.INSTANCE;
            AppSettings.playingFoliaSubtitleContent.setValue(appSettings, AppSettings.properties[47], intValue);
            return kotlin.Unit.INSTANCE;
        }
        if (i == 1) {
            SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
            SQLiteStatement query = sqlDatabase.prepare("SELECT COUNT(*) FROM like_song");
            int i2;
            try {
                // COUNT(*) yields one row. If step() finds none, the result is 0. Casting the long
                // to int would wrap any count above Integer.MAX_VALUE.
                i2 = query.step() ? (int) query.getLong(0) : 0;
            } finally {
                // Closed in finally, so the statement is released even when the query throws.
                query.close();
            }
            return Integer.valueOf(i2);
        }
        WallpaperSettings wallpaperSettings = (WallpaperSettings) obj;
        return wallpaperSettings.motion.isTilt();
    }
}
