/*
 * Inserts one history entry on the connection passed to invoke through the DAO's shared
 * HistoryInsertAdapter, and returns Unit.
 */
package app.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.music.entity.HistorySongEntity;
import androidx.sqlite.SQLiteConnection;

public final class InsertHistoryTransaction implements Function1 {
   public InsertHistoryTransaction(HistoryDaoImpl historyDaoImpl, HistorySongEntity song) {
      this.historyDaoImpl = historyDaoImpl;
      this.song = song;
   }

   public final HistoryDaoImpl historyDaoImpl;
   
   public final HistorySongEntity song;
   
   @Override
   public final Object invoke(final Object connection) {
      final SQLiteConnection db = (SQLiteConnection) connection;
      // The adapter prepares, binds and steps its INSERT OR REPLACE statement for this single
      // entity.
      this.historyDaoImpl.__insertAdapterOfHistorySongEntity.insert(db, song);
      return Unit.INSTANCE;
   }
}
