/*
 * Deletes the like_song rows whose song_id equals the id given at construction, using the
 * connection passed to invoke.
 */
package app.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DeleteLikeSongTransaction implements Function1 {
   public DeleteLikeSongTransaction(long songId) {
      this.songId = songId;
   }

   public final long songId;

   @Override
   public final Object invoke(final Object connection) {
      final SQLiteConnection db = (SQLiteConnection) connection;
      String _sql = "DELETE FROM like_song WHERE song_id = ?";
      SQLiteStatement _stmt = db.prepare(_sql);
      try {
         int _argIndex = 1;
         // The id is bound as a parameter, so the SQL text never changes; an id that matches no
         // row deletes nothing and raises no error.
         _stmt.bindLong(_argIndex, songId);
         _stmt.step();
         return Unit.INSTANCE;
      } finally {
         _stmt.close();
      }
   }
}
