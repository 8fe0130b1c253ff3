/*
 * Inserts one liked song on the connection passed to invoke through the DAO's shared
 * LikeInsertAdapter, and returns Unit.
 */
package app.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.music.entity.LikeSongEntity;
import androidx.sqlite.SQLiteConnection;

public final class InsertLikeSongTransaction implements Function1 {
   public InsertLikeSongTransaction(LikeDaoImpl likeDaoImpl, LikeSongEntity song) {
      this.likeDaoImpl = likeDaoImpl;
      this.song = song;
   }

   public final LikeDaoImpl likeDaoImpl;
   
   public final LikeSongEntity song;
   
   @Override
   public final Object invoke(final Object connection) {
      final SQLiteConnection db = (SQLiteConnection) connection;
      // The adapter prepares its INSERT OR REPLACE statement, binds this entity and steps it once.
      likeDaoImpl.__insertAdapterOfLikeSongEntity.insert(db, song);
      return Unit.INSTANCE;
   }
}
