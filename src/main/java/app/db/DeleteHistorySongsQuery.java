package app.db;

import hb.t_2;

import j5.b_2;
import j5.d_2;

import vb.l_2;

public final class DeleteHistorySongsQuery implements l_2 {
    @Override
    public final Object b(Object input) {
        try {
            b_2 sqlDatabase = (b_2) input;
            sqlDatabase.getClass();
            // There is no WHERE clause, so every history row is removed; an empty table is fine.
            d_2 compileQuery = sqlDatabase.w0("DELETE FROM history_song");
            try {
                compileQuery.q0();
                return t_2.a;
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
