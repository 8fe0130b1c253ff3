/*
 * Counts the rows of history_song on the connection passed to invoke and returns the count boxed
 * as an Integer.
 */
package app.db;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class CountHistoryTransaction implements Function1 {
   @Override
   public final Object invoke(final Object connection) {
      final SQLiteConnection db = (SQLiteConnection) connection;
      final String _sql = "SELECT COUNT(*) FROM history_song";
      final SQLiteStatement _stmt = db.prepare(_sql);
      try {
         final int _result;
         // COUNT(*) yields one row; the 0 fallback covers a step that returns no row, and the int
         // cast keeps only the low 32 bits.
         if (_stmt.step()) {
            _result = (int)(_stmt.getLong(0));
         } else {
            _result = 0;
         }
         return _result;
      } finally {
         _stmt.close();
      }
   }
}
