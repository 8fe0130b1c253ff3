/*
 * Deletes the download_song row whose unique_id matches the constructor value and returns Unit.
 * DownloadSongDaoImpl.delete runs it as a writable block inside a transaction. An id that matches
 * nothing deletes nothing and still returns normally.
 */
package app.db;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class DeleteDownloadSongQuery implements Function1 {
    public final String uniqueId;

    public DeleteDownloadSongQuery(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            String uniqueId = this.uniqueId;
            SQLiteConnection sqlDatabase = (SQLiteConnection) input;
            sqlDatabase.getClass();
            SQLiteStatement compileQuery = sqlDatabase.prepare("DELETE FROM download_song WHERE unique_id = ?");
            try {
                // A single step executes the DELETE. It produces no rows, so its result is
                // ignored.
                compileQuery.bindText(1, uniqueId);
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
