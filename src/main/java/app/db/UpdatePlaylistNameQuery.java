/*
 * Renames the user_playlist row with the given id and returns Unit. Unlike the cover update, it
 * overwrites whatever name is stored. An id with no row changes nothing and raises no error.
 */
package app.db;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class UpdatePlaylistNameQuery implements Function1 {
    public final String name;
    public final long playlistId;

    /**
     * Arguments come as id then name. Each is assigned to its own field whatever the declaration
     * order.
     */
    public UpdatePlaylistNameQuery(long playlistId, String name) {
        this.name = name;
        this.playlistId = playlistId;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            String name = this.name;
            long playlistId = this.playlistId;
            SQLiteConnection sqlDatabase = (SQLiteConnection) input;
            sqlDatabase.getClass();
            SQLiteStatement compileQuery = sqlDatabase.prepare(
                    "UPDATE user_playlist SET name = ? WHERE id = ?");
            try {
                // Placeholder 1 gets the name and placeholder 2 the id, since SET comes before
                // WHERE.
                compileQuery.bindText(1, name);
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
