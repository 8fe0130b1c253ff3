/*
 * Implements PlayListDao by building one block per call and running it on the Room database with
 * DBUtil.performBlocking, which waits for the result. Writes run read-write inside a transaction,
 * and getAll runs read-only without one. Both adapters are created once here, and the insert
 * blocks reach playListInsertAdapter through this DAO.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import app.effect.PlaylistLoader;
import app.music.entity.SongEntity;

import java.util.ArrayList;
import java.util.List;

public final class PlayListDaoImpl implements PlayListDao {
   public final RoomDatabase database;

   public final PlayListInsertAdapter playListInsertAdapter;

   public final PlayListDeleteAdapter playListDeleteAdapter;

   public PlayListDaoImpl(RoomDatabase database) {
      this.database = database;
      playListInsertAdapter = new PlayListInsertAdapter();
      playListDeleteAdapter = new PlayListDeleteAdapter();
   }

   @Override
   public void insert(final SongEntity song) {
      InsertPlayListItemTransaction transaction = new InsertPlayListItemTransaction(this , song);
      DBUtil.performBlocking(database, false, true, transaction);
   }

   @Override
   public void delete(final SongEntity song) {
      // The delete block prepares its own statement keyed on the song's unique_id.
      DeletePlayListItemTransaction transaction = new DeletePlayListItemTransaction(this , song);
      DBUtil.performBlocking(database, false, true, transaction);
   }

   @Override
   public List < SongEntity > getAll() {
      PlaylistLoader loader = new PlaylistLoader(1);
      return (List) DBUtil.performBlocking(database, true, false, loader);
   }

   @Override
   public void clear() {
      ClearPlayListTransaction transaction = new ClearPlayListTransaction() ;
      DBUtil.performBlocking(database, false, true, transaction);
   }

   @Override
   public void insertAll(final ArrayList songs) {
      InsertPlayListAllTransaction transaction = new InsertPlayListAllTransaction(this , songs) ;
      // The whole list runs in one transaction, so the rows commit together, or none do if an
      // insert throws.
      DBUtil.performBlocking(database, false, true, transaction);
   }
}
