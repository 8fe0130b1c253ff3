/*
 * Counts the user_playlist_song rows whose playlist_id equals the id given at construction and
 * returns the count as a boxed Integer. A playlist id with no songs gives 0.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class CountPlaylistSongsQuery implements Function1 {
    /**
     * Bound as the single query parameter each time invoke runs, so one instance can be run more
     * than once.
     */
    public final long playlistId;

    public CountPlaylistSongsQuery(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            long playlistId = this.playlistId;
            SQLiteConnection sqlDatabase = (SQLiteConnection) input;
            sqlDatabase.getClass();
            SQLiteStatement compileQuery = sqlDatabase.prepare(
                    "SELECT COUNT(*) FROM user_playlist_song WHERE playlist_id = ?");
            int intValue = 0;
            try {
                // Parameter indexes start at 1. Binding happens inside the try, so the statement
                // is closed even if binding throws.
                compileQuery.bindLong(1, playlistId);
                if (compileQuery.step()) {
                    intValue = (int) compileQuery.getLong(0);
                }
                Integer num = intValue;
                return num;
            } finally {
                compileQuery.close();
            }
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
