/*
 * Removes one song, identified by its unique_id, from the user playlist given by playlist_id, on
 * the connection passed to invoke, and returns Unit.
 */
package app.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class RemovePlaylistSongTransaction implements Function1 {
   public RemovePlaylistSongTransaction(long playlistId, String uniqueId) {
      this.playlistId = playlistId;
      this.uniqueId = uniqueId;
   }

   public final long playlistId;

   public final String uniqueId;

   @Override
   public final Object invoke(final Object connection) {
      final SQLiteConnection db = (SQLiteConnection) connection;
      String _sql = "DELETE FROM user_playlist_song WHERE playlist_id = ? AND unique_id = ?";
      SQLiteStatement _stmt = db.prepare(_sql);
      try {
         int _argIndex = 1;
         // Both conditions must match, so the same song in other playlists stays; a pair that
         // matches no row deletes nothing and raises no error.
         _stmt.bindLong(_argIndex, playlistId);
         _argIndex = 2;
         _stmt.bindText(_argIndex, uniqueId);
         _stmt.step();
         return Unit.INSTANCE;
      } finally {
         _stmt.close();
      }
   }
}
