package app.db;

import kotlin.Unit;
import app.function.Consumer;
import app.music.entity.HistorySongEntity;
import app.sqlite.SqlDatabase;

/**
 * Writes one history row through the DAO's shared HistoryInsertAdapter, whose SQL replaces a
 * conflicting row instead of failing.
 */
public final class InsertHistoryTransaction implements Consumer {
   public InsertHistoryTransaction(HistoryDaoImpl historyDaoImpl, HistorySongEntity song) {
      this.historyDaoImpl = historyDaoImpl;
      this.song = song;
   }

   public final HistoryDaoImpl historyDaoImpl;
   
   public final HistorySongEntity song;
   
   @Override
   public final Object execute(final Object connection) {
      final SqlDatabase db = (SqlDatabase) connection;
      this.historyDaoImpl.__insertAdapterOfHistorySongEntity.g(db, song);
      return Unit.INSTANCE;
   }
}
