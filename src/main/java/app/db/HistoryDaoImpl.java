/*
 * Implements HistoryDao by wrapping each operation in a block object and running it on the Room
 * database through DBUtil.performBlocking, which waits for the block's result. Writes pass false,
 * true (read-write, inside a transaction) and reads pass true, false (read-only, no transaction).
 * The insert adapter is created once here and reached by InsertHistoryTransaction through this
 * DAO.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import app.music.entity.HistorySongEntity;

import java.util.List;

public final class HistoryDaoImpl implements HistoryDao {
   public final RoomDatabase __db;

   public final HistoryInsertAdapter __insertAdapterOfHistorySongEntity;

   public HistoryDaoImpl(RoomDatabase db) {
      __db = db;
      __insertAdapterOfHistorySongEntity = new HistoryInsertAdapter();
   }

   @Override
   public void insert(final HistorySongEntity song) {
      InsertHistoryTransaction task = new InsertHistoryTransaction(this , song);
      DBUtil.performBlocking(__db, false, true, task);
   }

   @Override
   public void delete(final String uniqueId) {
      final DeleteHistorySongTransaction task = new DeleteHistorySongTransaction( 0, uniqueId);
      DBUtil.performBlocking(__db, false, true, task);
   }

   @Override
   public List < HistorySongEntity > getPage(final int limit) {
      QueryHistoryTransaction task = new QueryHistoryTransaction(limit);
      return (List) DBUtil.performBlocking(__db, true, false, task);
   }

   @Override
   public int count() {
      final CountHistoryTransaction task = new CountHistoryTransaction();
      // The count arrives boxed and is unwrapped through Number.
      return ((Number) DBUtil.performBlocking(__db, true, false, task)).intValue();
   }

   @Override
   public void clear() {
      final DeleteHistorySongsQuery task = new DeleteHistorySongsQuery();
      DBUtil.performBlocking(__db, false, true, task);
   }

   @Override
   public void deleteAll() {
      // Runs the trim that keeps the 200 newest rows by play_time and deletes the rest.
      final TrimHistoryTransaction task = new TrimHistoryTransaction();
      DBUtil.performBlocking(__db, false, true, task);
   }
}
