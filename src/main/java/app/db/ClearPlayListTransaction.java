package app.db;

import kotlin.Unit;
import app.function.Consumer;
import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;

public final class ClearPlayListTransaction implements Consumer {
   @Override
   public final Object execute(final Object connection) {
      final SqlDatabase db = (SqlDatabase) connection;
      // There is no WHERE clause, so every play_list row is removed. An empty table is left as is.
      final String _sql = "DELETE FROM play_list";
      final SqlStatement _stmt = db.compileStatement(_sql);
      try {
         _stmt.step();
         return Unit.INSTANCE;
      } finally {
         _stmt.close();
      }
   }
}
