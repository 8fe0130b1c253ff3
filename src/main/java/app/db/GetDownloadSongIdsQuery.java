/*
 * Reads the unique_id of every download_song row into a list of strings. The query has no ORDER
 * BY, so the list follows whatever order SQLite returns. DownloadSongDaoImpl.getUniqueIds runs it
 * read-only.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class GetDownloadSongIdsQuery implements Function1 {

    public final Object invoke(Object input) {
        try {
            SQLiteConnection sqlDatabase = (SQLiteConnection) input;
            sqlDatabase.getClass();
            SQLiteStatement compileQuery = sqlDatabase.prepare("SELECT unique_id FROM download_song");
            ArrayList arrayList = null;
            try {
                ArrayList<String> resultList = new ArrayList<>();
                while (compileQuery.step()) {
                    // Column 0 is unique_id, the only column selected.
                    resultList.add(compileQuery.getText(0));
                }
                // Set after the loop, so a list is returned only once every row has been read. An
                // empty table gives an empty list.
                arrayList = resultList;
            } finally {
                compileQuery.close();
            }
            return arrayList;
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
