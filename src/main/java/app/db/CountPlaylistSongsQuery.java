package app.db;

import j5.b_2;
import j5.d_2;

import vb.l_2;

public final class CountPlaylistSongsQuery implements l_2 {
    public final long playlistId;

    public CountPlaylistSongsQuery(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public final Object b(Object input) {
        try {
            long playlistId = this.playlistId;
            b_2 sqlDatabase = (b_2) input;
            sqlDatabase.getClass();
            // Only songs of one playlist are counted, so an unknown id gives 0.
            d_2 compileQuery = sqlDatabase.w0(
                    "SELECT COUNT(*) FROM user_playlist_song WHERE playlist_id = ?");
            int intValue = 0;
            try {
                compileQuery.d(1, playlistId);
                if (compileQuery.q0()) {
                    // COUNT is read as a long and cast to int; the default of 0 covers a missing
                    // result row.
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
