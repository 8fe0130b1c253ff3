/*
 * Removes one song from play_list by matching its key against unique_id, then closes the statement
 * on both the success path and the failure path.
 */
package app.db;

import kotlin.Unit;
import androidx.room.util.SQLiteConnectionUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jdk7.AutoCloseableKt;
import app.music.entity.SongEntity;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DeletePlayListItemTransaction implements Function1 {
   public DeletePlayListItemTransaction(PlayListDaoImpl playListDaoImpl, SongEntity song) {
      this.playListDaoImpl = playListDaoImpl;
      this.song = song;
   }

   public final PlayListDaoImpl playListDaoImpl;
   
   public final SongEntity song;
   
   @Override
   public final Object invoke(final Object connection) {
      final SongEntity row = song;
      final SQLiteConnection db = (SQLiteConnection) connection;
      
      String _sql = "DELETE FROM `play_list` WHERE `unique_id` = ?";
      SQLiteStatement stmt = db.prepare(_sql);
      
      try {
         int argIndex = 1;
         // The song's key is the unique_id value; a key with no matching row deletes nothing.
         stmt.bindText(argIndex, row.key);
         stmt.step();
      } catch (Throwable e) {
         // The caught error is passed to closeFinally, so a failure in close is attached as
         // suppressed rather than hiding the original, which is then rethrown.
         try {
            throw e;
         } finally {
            AutoCloseableKt.closeFinally(stmt, e);
         }
      }
      // Reached only when step succeeded, so the statement is closed with no cause.
      AutoCloseableKt.closeFinally(stmt, null);
      SQLiteConnectionUtil.getTotalChangedRows(db);
      return Unit.INSTANCE;
   }
}
