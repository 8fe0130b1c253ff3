package app.db;

import hb.t_2;

import j5.b_2;
import j5.d_2;

import vb.l_2;

public final class UpdatePlaylistNameQuery implements l_2 {
    public final String name;
    public final long playlistId;

    public UpdatePlaylistNameQuery(long playlistId, String name) {
        this.name = name;
        this.playlistId = playlistId;
    }

    @Override
    public final Object b(Object input) {
        try {
            String name = this.name;
            long playlistId = this.playlistId;
            b_2 sqlDatabase = (b_2) input;
            sqlDatabase.getClass();
            // This rename always applies, unlike the cover update, which only fills an empty
            // cover. An unknown id changes nothing.
            d_2 compileQuery = sqlDatabase.w0(
                    "UPDATE user_playlist SET name = ? WHERE id = ?");
            try {
                // The name binds to index 1 and the id to index 2, in placeholder order.
                compileQuery.V(name, 1);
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
