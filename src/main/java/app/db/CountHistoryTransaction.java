package app.db;

import app.function.Consumer;
import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;

public final class CountHistoryTransaction implements Consumer {
   @Override
   public final Object execute(final Object connection) {
      final SqlDatabase db = (SqlDatabase) connection;
      final String _sql = "SELECT COUNT(*) FROM history_song";
      final SqlStatement _stmt = db.compileStatement(_sql);
      try {
         final int _result;
         // COUNT(*) always yields one row. The 0 fallback only covers a step() that returns no
         // row, and the result is boxed as Integer.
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
