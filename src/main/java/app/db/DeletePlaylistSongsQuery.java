/*
 * Deletes all user_playlist_song rows that belong to one playlist and returns Unit. It is the
 * first of the two deletes DeletePlaylistTask issues. Called alone, it empties a playlist and
 * keeps the playlist row itself.
 */
package app.db;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class DeletePlaylistSongsQuery implements Function1 {
    public final long playlistId;

    public DeletePlaylistSongsQuery(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            long playlistId = this.playlistId;
            SQLiteConnection sqlDatabase = (SQLiteConnection) input;
            sqlDatabase.getClass();
            SQLiteStatement compileQuery = sqlDatabase.prepare(
                    "DELETE FROM user_playlist_song WHERE playlist_id = ?");
            try {
                // Binds the playlist id to the playlist_id filter, so rows of other playlists are
                // untouched.
                compileQuery.bindLong(1, playlistId);
                compileQuery.step();
                return Unit.INSTANCE;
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
