package app.db;

import j5.b_2;
import j5.d_2;

import vb.l_2;

public final class CountDownloadSongsQuery implements l_2 {

    public final Object b(Object input) {
        try {
            b_2 sqlDatabase = (b_2) input;
            sqlDatabase.getClass();
            d_2 compileQuery = sqlDatabase.w0("SELECT COUNT(*) FROM download_song");
            // The value stays 0 if the query yields no row, so the result is never null.
            int intValue = 0;
            try {
                if (compileQuery.q0()) {
                    // COUNT is read as a long and narrowed to int.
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
