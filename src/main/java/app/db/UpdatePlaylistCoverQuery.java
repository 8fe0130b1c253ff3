/*
 * Sets a playlist's cover only while its current cover is an empty string, then returns Unit. A
 * cover that is already set is left unchanged.
 */
package app.db;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class UpdatePlaylistCoverQuery implements Function1 {

    public final String cover;
    public final long playlistId;

    /**
     * Takes the id first and the cover second, although the fields are declared in the other
     * order.
     */
    public UpdatePlaylistCoverQuery(long playlistId, String cover) {
        this.cover = cover;
        this.playlistId = playlistId;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            String cover = this.cover;
            long playlistId = this.playlistId;
            SQLiteConnection sqlDatabase = (SQLiteConnection) input;
            sqlDatabase.getClass();
            SQLiteStatement compileQuery = sqlDatabase.prepare(
                    "UPDATE user_playlist SET cover = ? WHERE id = ? AND cover = ''");
            try {
                // Placeholder 1 gets the new cover and placeholder 2 the playlist id, in the order
                // the placeholders appear.
                compileQuery.bindText(1, cover);
                compileQuery.bindLong(2, playlistId);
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
