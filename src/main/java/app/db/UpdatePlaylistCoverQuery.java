package app.db;

import hb.t_2;

import j5.b_2;
import j5.d_2;

import vb.l_2;

public final class UpdatePlaylistCoverQuery implements l_2 {

    public final String cover;
    public final long playlistId;

    public UpdatePlaylistCoverQuery(long playlistId, String cover) {
        this.cover = cover;
        this.playlistId = playlistId;
    }

    @Override
    public final Object b(Object input) {
        try {
            String cover = this.cover;
            long playlistId = this.playlistId;
            b_2 sqlDatabase = (b_2) input;
            sqlDatabase.getClass();
            // Only a playlist whose cover is still empty is updated, so an existing cover is never
            // overwritten; a missing id changes nothing.
            d_2 compileQuery = sqlDatabase.w0(
                    "UPDATE user_playlist SET cover = ? WHERE id = ? AND cover = ''");
            try {
                // V takes the value first and the 1-based index second, the reverse of d.
                compileQuery.V(cover, 1);
                compileQuery.d(2, playlistId);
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
