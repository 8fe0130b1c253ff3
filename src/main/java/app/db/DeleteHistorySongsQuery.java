/*
 * Removes every row of history_song in one statement and returns Unit. An already empty table
 * causes no error.
 */
package app.db;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class DeleteHistorySongsQuery implements Function1 {
    @Override
    public final Object invoke(Object input) {
        try {
            SQLiteConnection sqlDatabase = (SQLiteConnection) input;
            sqlDatabase.getClass();
            SQLiteStatement compileQuery = sqlDatabase.prepare("DELETE FROM history_song");
            try {
                // One step runs the whole DELETE. The statement is closed in finally even when the
                // step throws.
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
