package app.db;

import j5.b_2;
import j5.d_2;

import java.util.ArrayList;

import vb.l_2;

public final class GetDownloadSongIdsQuery implements l_2 {

    public final Object b(Object input) {
        try {
            b_2 sqlDatabase = (b_2) input;
            sqlDatabase.getClass();
            // There is no ORDER BY, so the order is unspecified. An empty table yields an empty
            // list.
            d_2 compileQuery = sqlDatabase.w0("SELECT unique_id FROM download_song");
            ArrayList arrayList = null;
            try {
                ArrayList<String> resultList = new ArrayList<>();
                while (compileQuery.q0()) {
                    resultList.add(compileQuery.W(0));
                }
                arrayList = resultList;
            } finally {
                compileQuery.close();
            }
            // The list is never null here, because any failure has already thrown before this
            // return.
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
