/*
 * Deletes every row of the play_list table on the SQLite connection passed to invoke, and returns
 * Kotlin's Unit.
 */
package app.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class ClearPlayListTransaction implements Function1 {
   @Override
   public final Object invoke(final Object connection) {
      final SQLiteConnection db = (SQLiteConnection) connection;
      final String _sql = "DELETE FROM play_list";
      final SQLiteStatement _stmt = db.prepare(_sql);
      try {
         _stmt.step();
         return Unit.INSTANCE;
      } finally {
         // Closing in finally releases the prepared statement even when step throws.
         _stmt.close();
      }
   }
}
