/*
 * Binds a UserPlaylistEntity into an INSERT OR ABORT on user_playlist, with the columns in
 * createQuery's order.
 */
package app.db;

import app.music.entity.UserPlaylistEntity;
import androidx.sqlite.SQLiteStatement;

public final class UserPlaylistInsertAdapter extends androidx.room.EntityInsertAdapter {
   @Override
   public final void bind(final SQLiteStatement statement, final Object o) {
      final UserPlaylistEntity entity = (UserPlaylistEntity) o;
      statement.bindLong(1, entity.id);
      int _argIndex = 2;
      statement.bindText(_argIndex, entity.name);
      _argIndex = 3;
      statement.bindText(_argIndex, entity.cover);
      _argIndex = 4;
      statement.bindLong(_argIndex, entity.createTime);
   }

   @Override
   public final String createQuery() {
      // nullif turns an id of 0 into NULL, so SQLite can assign the key for an auto-assigned key
      // column; any other id is stored as given.
      String _sql = "INSERT OR ABORT INTO `user_playlist` (`id`,`name`,`cover`,`create_time`) VALUES (nullif(?, 0),?,?,?)";
      return _sql;
   }

}
