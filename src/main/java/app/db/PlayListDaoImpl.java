package app.db;

import app.database.Database;
import app.dbutil.DbUtil;
import app.effect.PlaylistLoader;
import app.music.entity.SongEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method runs one task through DbUtil.perform. Writes pass (false, true) and getAll passes
 * (true, false).
 */
public final class PlayListDaoImpl implements PlayListDao {
   public final Database database;

   public final PlayListInsertAdapter playListInsertAdapter;

   public final PlayListDeleteAdapter playListDeleteAdapter;

   /**
    * Adapters are created once here. Insert tasks reach playListInsertAdapter through this DAO.
    */
   public PlayListDaoImpl(Database database) {
      this.database = database;
      playListInsertAdapter = new PlayListInsertAdapter();
      playListDeleteAdapter = new PlayListDeleteAdapter();
   }

   @Override
   public void insert(final SongEntity song) {
      InsertPlayListItemTransaction transaction = new InsertPlayListItemTransaction(this , song);
      DbUtil.perform(database, false, true, transaction);
   }

   @Override
   public void delete(final SongEntity song) {
      DeletePlayListItemTransaction transaction = new DeletePlayListItemTransaction(this , song);
      DbUtil.perform(database, false, true, transaction);
   }

   @Override
   public List < SongEntity > getAll() {
      PlaylistLoader loader = new PlaylistLoader(1);
      return (List) DbUtil.perform(database, true, false, loader);
   }

   @Override
   public void clear() {
      ClearPlayListTransaction transaction = new ClearPlayListTransaction() ;
      DbUtil.perform(database, false, true, transaction);
   }

   @Override
   public void insertAll(final ArrayList songs) {
      // insertAll sends the whole list in one task rather than calling insert per song.
      InsertPlayListAllTransaction transaction = new InsertPlayListAllTransaction(this , songs) ;
      DbUtil.perform(database, false, true, transaction);
   }
}
