package app.db;

import kotlin.Unit;
import app.function.Consumer;
import app.music.entity.SongEntity;
import app.sqlite.SqlDatabase;

/**
 * Inserts one song into play_list through the DAO's shared adapter, whose SQL replaces a row that
 * conflicts on a key.
 */
public final class InsertPlayListItemTransaction implements Consumer {
   public final PlayListDaoImpl playListDaoImpl;

   public final SongEntity song;

   public InsertPlayListItemTransaction(PlayListDaoImpl playListDaoImpl, SongEntity song) {
      this.playListDaoImpl = playListDaoImpl;
      this.song = song;
   }

   @Override
   public final Object execute(final Object connection) {
      final SqlDatabase db = (SqlDatabase) connection;
      playListDaoImpl.playListInsertAdapter.g(db, song);
      return Unit.INSTANCE;
   }
}
