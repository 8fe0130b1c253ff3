/*
 * Deletes the user_playlist row with the given id and returns Unit. DeletePlaylistTask runs it
 * after DeletePlaylistSongsQuery, so the playlist's song rows are gone before the playlist row
 * itself is removed.
 */
package app.db;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class DeletePlaylistQuery implements Function1 {
    public final long playlistId;

    public DeletePlaylistQuery(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            long playlistId = this.playlistId;
            SQLiteConnection sqlDatabase = (SQLiteConnection) input;
            sqlDatabase.getClass();
            SQLiteStatement compileQuery = sqlDatabase.prepare(
                    "DELETE FROM user_playlist WHERE id = ?");
            try {
                // The id is matched against the id column. An id with no row is a silent no-op.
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
