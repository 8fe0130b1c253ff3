package app.db;

import kotlin.Unit;
import app.function.Consumer;
import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;

public final class DeleteLikeSongTransaction implements Consumer {
   public DeleteLikeSongTransaction(long songId) {
      this.songId = songId;
   }

   public final long songId;

   @Override
   public final Object execute(final Object connection) {
      final SqlDatabase db = (SqlDatabase) connection;
      // Removes every row with this song_id. An id with no row leaves the table unchanged and
      // still returns Unit.
      String _sql = "DELETE FROM like_song WHERE song_id = ?";
      SqlStatement _stmt = db.compileStatement(_sql);
      try {
         int _argIndex = 1;
         _stmt.bindLong(_argIndex, songId);
         _stmt.step();
         return Unit.INSTANCE;
      } finally {
         _stmt.close();
      }
   }
}
