package app.db;

import app.database.Database;
import app.dbutil.DbUtil;
import app.music.entity.HistorySongEntity;

import java.util.List;

/**
 * Every method wraps one task in DbUtil.perform. The insert adapter is created once and shared by
 * insert tasks.
 */
public final class HistoryDaoImpl implements PlaylistDao {
   public final Database __db;

   public final HistoryInsertAdapter __insertAdapterOfHistorySongEntity;

   public HistoryDaoImpl(Database db) {
      __db = db;
      __insertAdapterOfHistorySongEntity = new HistoryInsertAdapter();
   }

   @Override
   public void insert(final HistorySongEntity song) {
      InsertHistoryTransaction task = new InsertHistoryTransaction(this , song);
      DbUtil.perform(__db, false, true, task);
   }

   @Override
   public void delete(final String uniqueId) {
      // Mode 0 selects the history delete by unique id.
      final DeleteHistorySongTransaction task = new DeleteHistorySongTransaction( 0, uniqueId);
      DbUtil.perform(__db, false, true, task);
   }

   @Override
   public List < HistorySongEntity > getPage(final int limit) {
      QueryHistoryTransaction task = new QueryHistoryTransaction(limit);
      return (List) DbUtil.perform(__db, true, false, task);
   }

   @Override
   public int count() {
      final CountHistoryTransaction task = new CountHistoryTransaction();
      return ((Number) DbUtil.perform(__db, true, false, task)).intValue();
   }

   @Override
   public void clear() {
      // clear runs DeleteHistorySongsQuery, separate from the trim below.
      final DeleteHistorySongsQuery task = new DeleteHistorySongsQuery();
      DbUtil.perform(__db, false, true, task);
   }

   @Override
   public void deleteAll() {
      // Runs the trim that keeps the 200 most recently played rows and deletes the rest.
      final TrimHistoryTransaction task = new TrimHistoryTransaction();
      DbUtil.perform(__db, false, true, task);
   }
}
