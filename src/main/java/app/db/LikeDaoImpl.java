/*
 * Implements LikeDao on a Room database. Each call builds a block and hands it to
 * DBUtil.performBlocking, which runs the block on a connection and waits. Writes run read-write
 * inside a transaction, and the three reads run read-only without one; their untyped results are
 * cast to the declared return types.
 */
package app.db;

import app.adapter.LikeSongAdapter;
import app.adapter.LikeSongCountAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import app.effect.LikedSongsLoader;
import app.music.entity.LikeSongEntity;

import java.util.List;

public final class LikeDaoImpl implements LikeDao {
   public final RoomDatabase __db;

   /**
    * Created once per DAO and reached by InsertLikeSongTransaction through this field.
    */
   public final LikeInsertAdapter __insertAdapterOfLikeSongEntity;

   public LikeDaoImpl(RoomDatabase db) {
      __db = db;
      __insertAdapterOfLikeSongEntity = new LikeInsertAdapter();
   }

   @Override
   public void insert(final LikeSongEntity song) {
      InsertLikeSongTransaction transaction = new InsertLikeSongTransaction(this , song) ;
      DBUtil.performBlocking(__db, false, true, transaction);
   }

   @Override
   public void delete(final long songId) {
      DeleteLikeSongTransaction transaction = new DeleteLikeSongTransaction(songId);
      DBUtil.performBlocking(__db, false, true, transaction);
   }

   @Override
   public List < LikeSongEntity > getAll() {
      LikedSongsLoader loader = new LikedSongsLoader(1);
      return (List) DBUtil.performBlocking(__db, true, false, loader);
   }

   @Override
   public List < Long > getIds() {
      LikeSongAdapter adapter = new LikeSongAdapter(1);
      return (List) DBUtil.performBlocking(__db, true, false, adapter);
   }

   @Override
   public int count() {
      LikeSongCountAdapter adapter = new LikeSongCountAdapter(1) ;
      // The count arrives boxed and is unwrapped through Number.
      return ((Number) DBUtil.performBlocking(__db, true, false, adapter)).intValue();
   }
}
