/*
 * Counts the rows of download_song and returns the count as a boxed Integer.
 * DownloadSongDaoImpl.count runs it through Room as a read-only block without a transaction and
 * unboxes the result.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class CountDownloadSongsQuery implements Function1 {

    public final Object invoke(Object input) {
        try {
            SQLiteConnection sqlDatabase = (SQLiteConnection) input;
            // Throws NullPointerException at once if no connection is passed in.
            sqlDatabase.getClass();
            SQLiteStatement compileQuery = sqlDatabase.prepare("SELECT COUNT(*) FROM download_song");
            int intValue = 0;
            try {
                // COUNT(*) yields one row, so the zero default remains only if step reports no
                // row.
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
