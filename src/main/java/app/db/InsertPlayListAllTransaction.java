package app.db;

import kotlin.Unit;
import app.function.Consumer;
import app.sqlite.SqlDatabase;

import java.util.ArrayList;

public final class InsertPlayListAllTransaction implements Consumer {
   public InsertPlayListAllTransaction(PlayListDaoImpl playListDaoImpl, ArrayList songs) {
      this.playListDaoImpl = playListDaoImpl;
      this.songs = songs;
   }

   public final PlayListDaoImpl playListDaoImpl;

   public final ArrayList songs;

   @Override
   public final Object execute(final Object connection) {
      final SqlDatabase db = (SqlDatabase) connection;
      // The whole list goes to the adapter in one call on this connection, not one task per song.
      playListDaoImpl.playListInsertAdapter.h(db, songs);
      return Unit.INSTANCE;
   }
}
