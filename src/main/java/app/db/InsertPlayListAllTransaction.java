/*
 * Writes a whole list of songs into play_list on one connection through the DAO's shared insert
 * adapter, and returns Unit.
 */
package app.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;

public final class InsertPlayListAllTransaction implements Function1 {
   public InsertPlayListAllTransaction(PlayListDaoImpl playListDaoImpl, ArrayList songs) {
      this.playListDaoImpl = playListDaoImpl;
      this.songs = songs;
   }

   public final PlayListDaoImpl playListDaoImpl;

   public final ArrayList songs;

   @Override
   public final Object invoke(final Object connection) {
      final SQLiteConnection db = (SQLiteConnection) connection;
      // The list overload binds and steps once per element, so an empty list writes nothing, and
      // any element that is not a SongEntity fails the cast in bind.
      playListDaoImpl.playListInsertAdapter.insert(db, songs);
      return Unit.INSTANCE;
   }
}
