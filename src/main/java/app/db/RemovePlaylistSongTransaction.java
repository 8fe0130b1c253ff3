package app.db;

import kotlin.Unit;
import app.function.Consumer;
import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;

/**
 * Deletes one song from one user playlist.
 */
public final class RemovePlaylistSongTransaction implements Consumer {
   public RemovePlaylistSongTransaction(long playlistId, String uniqueId) {
      this.playlistId = playlistId;
      this.uniqueId = uniqueId;
   }

   public final long playlistId;

   public final String uniqueId;

   @Override
   public final Object execute(final Object connection) {
      final SqlDatabase db = (SqlDatabase) connection;
      // Both conditions must match, so the same song in other playlists stays. No match deletes
      // nothing.
      String _sql = "DELETE FROM user_playlist_song WHERE playlist_id = ? AND unique_id = ?";
      SqlStatement _stmt = db.compileStatement(_sql);
      try {
         int _argIndex = 1;
         _stmt.bindLong(_argIndex, playlistId);
         _argIndex = 2;
         // bindString takes the value first and the index second.
         _stmt.bindString(uniqueId, _argIndex);
         _stmt.step();
         return Unit.INSTANCE;
      } finally {
         _stmt.close();
      }
   }
}
