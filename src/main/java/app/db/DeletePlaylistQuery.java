package app.db;

import hb.t_2;

import j5.b_2;
import j5.d_2;

import vb.l_2;

public final class DeletePlaylistQuery implements l_2 {
    public final long playlistId;

    public DeletePlaylistQuery(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public final Object b(Object input) {
        try {
            long playlistId = this.playlistId;
            b_2 sqlDatabase = (b_2) input;
            sqlDatabase.getClass();
            // Only the playlist row is deleted; DeletePlaylistTask removes its songs first with
            // DeletePlaylistSongsQuery. A missing id deletes nothing and returns normally.
            d_2 compileQuery = sqlDatabase.w0(
                    "DELETE FROM user_playlist WHERE id = ?");
            try {
                compileQuery.d(1, playlistId);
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
