package app.db;

import kotlin.Unit;
import app.function.Consumer;
import app.music.entity.LikeSongEntity;
import app.sqlite.SqlDatabase;

/**
 * Inserts one liked song via the DAO's shared LikeInsertAdapter, whose SQL replaces a row that
 * conflicts on a key.
 */
public final class InsertLikeSongTransaction implements Consumer {
   public InsertLikeSongTransaction(LikeDaoImpl likeDaoImpl, LikeSongEntity song) {
      this.likeDaoImpl = likeDaoImpl;
      this.song = song;
   }

   public final LikeDaoImpl likeDaoImpl;
   
   public final LikeSongEntity song;
   
   @Override
   public final Object execute(final Object connection) {
      final SqlDatabase db = (SqlDatabase) connection;
      likeDaoImpl.__insertAdapterOfLikeSongEntity.g(db, song);
      return Unit.INSTANCE;
   }
}
