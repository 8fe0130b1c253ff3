package app.db;

import kotlin.Unit;
import app.database.TransactionHelper;
import app.function.Consumer;
import app.io.CloseableHelper;
import app.music.entity.SongEntity;
import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;

public final class DeletePlayListItemTransaction implements Consumer {
   public DeletePlayListItemTransaction(PlayListDaoImpl playListDaoImpl, SongEntity song) {
      this.playListDaoImpl = playListDaoImpl;
      this.song = song;
   }

   public final PlayListDaoImpl playListDaoImpl;
   
   public final SongEntity song;
   
   @Override
   public final Object execute(final Object connection) {
      final SongEntity row = song;
      final SqlDatabase db = (SqlDatabase) connection;
      
      String _sql = "DELETE FROM `play_list` WHERE `unique_id` = ?";
      SqlStatement stmt = db.compileStatement(_sql);
      
      try {
         int argIndex = 1;
         // The row is found by key. A song with no matching row deletes nothing.
         stmt.bindString(row.key, argIndex);
         stmt.step();
      } catch (Throwable e) {
         // On failure the statement is closed with the error passed along, then the error is
         // rethrown.
         try {
            throw e;
         } finally {
            CloseableHelper.closeFinally(stmt, e);
         }
      }
      // The success path closes here, after the try, so each path closes the statement once.
      CloseableHelper.closeFinally(stmt, null);
      TransactionHelper.endTransaction(db);
      return Unit.INSTANCE;
   }
}
