/*
 * Finds a playlist's cover: the album_cover of its most recently added song whose cover is not an
 * empty string. It returns null when the playlist has no such song.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class PlaylistCoverQuery implements Function1 {

    public final long playlistId;

    public PlaylistCoverQuery(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public Object invoke(Object input) {
        try {
            long id = this.playlistId;
            SQLiteConnection db = (SQLiteConnection) input;
            db.getClass();
            // A NULL cover also fails the <> '' test, so the filter skips both empty and NULL
            // covers. LIMIT 1 keeps only the newest match.
            SQLiteStatement statement = db.prepare("SELECT album_cover FROM user_playlist_song WHERE playlist_id = ? AND album_cover <> '' ORDER BY add_time DESC LIMIT 1");
            try {
                statement.bindLong(1, id);
                if (statement.step() && !statement.isNull(0)) { // 查找索引 0 对应的列值
                    return statement.getText(0);
                }
            } finally {
                statement.close();
            }
            // Reached when step finds no row or the column is NULL.
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
