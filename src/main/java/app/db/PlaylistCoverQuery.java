package app.db;

import j5.b_2;
import j5.d_2;

import vb.l_2;

public final class PlaylistCoverQuery implements l_2 {

    public final long playlistId;

    public PlaylistCoverQuery(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public Object b(Object input) {
        try {
            long id = this.playlistId;
            b_2 db = (b_2) input;
            db.getClass();
            // This picks the most recently added non-empty cover of the playlist, and LIMIT 1
            // keeps only that row.
            d_2 statement = db.w0("SELECT album_cover FROM user_playlist_song WHERE playlist_id = ? AND album_cover <> '' ORDER BY add_time DESC LIMIT 1");
            try {
                statement.d(1, id);
                // Null is returned when the playlist has no such row or the column is NULL.
                if (statement.q0() && !statement.isNull(0)) { // 查找索引 0 对应的列值
                    return statement.W(0);
                }
            } finally {
                statement.close();
            }
            return null;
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
