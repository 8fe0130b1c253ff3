/*
 * Inserts a single song into play_list on the connection passed to invoke through the DAO's shared
 * insert adapter, and returns Unit.
 */
package app.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.music.entity.SongEntity;
import androidx.sqlite.SQLiteConnection;

public final class InsertPlayListItemTransaction implements Function1 {
   public final PlayListDaoImpl playListDaoImpl;

   public final SongEntity song;

   public InsertPlayListItemTransaction(PlayListDaoImpl playListDaoImpl, SongEntity song) {
      this.playListDaoImpl = playListDaoImpl;
      this.song = song;
   }

   @Override
   public final Object invoke(final Object connection) {
      final SQLiteConnection db = (SQLiteConnection) connection;
      // Replaces any row that clashes on a uniqueness constraint, following the adapter's INSERT
      // OR REPLACE.
      playListDaoImpl.playListInsertAdapter.insert(db, song);
      return Unit.INSTANCE;
   }
}
