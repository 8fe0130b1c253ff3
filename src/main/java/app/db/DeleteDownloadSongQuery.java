package app.db;

import hb.t_2;

import j5.b_2;
import j5.d_2;

import vb.l_2;

public final class DeleteDownloadSongQuery implements l_2 {
    public final String uniqueId;

    public DeleteDownloadSongQuery(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public final Object b(Object input) {
        try {
            String uniqueId = this.uniqueId;
            b_2 sqlDatabase = (b_2) input;
            sqlDatabase.getClass();
            // Deletion is by unique_id, the key SongInsertAdapter writes at index 16; an unknown
            // id removes nothing.
            d_2 compileQuery = sqlDatabase.w0("DELETE FROM download_song WHERE unique_id = ?");
            try {
                // V binds the value first, then the 1-based index.
                compileQuery.V(uniqueId, 1);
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
