/*
 * Deletes the history_song rows whose unique_id falls outside the newest set by play_time, all in
 * one statement on the given connection.
 */
package app.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

// Keeps only the 200 most recently played history songs.
public final class TrimHistoryTransaction implements Function1 {
   @Override
   public final Object invoke(final Object connection) {
      final SQLiteConnection db = (SQLiteConnection) connection;
      String _sql = "DELETE FROM history_song WHERE unique_id NOT IN (SELECT unique_id FROM history_song ORDER BY play_time DESC LIMIT ?)";
      SQLiteStatement _stmt = db.prepare(_sql);
      try {
         int _argIndex = 1;
         // With 250 rows the subquery keeps 200 and the 50 oldest are deleted; with 200 or fewer
         // rows nothing is deleted.
         _stmt.bindLong(_argIndex, 200);
         _stmt.step();
         return Unit.INSTANCE;
      } finally {
         _stmt.close();
      }
   }
}
