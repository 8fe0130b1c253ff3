package app.db;

import app.music.entity.UserPlaylistEntity;
import app.sqlite.SqlStatement;

public final class UserPlaylistInsertAdapter extends androidx.datastore.preferences.protobuf.q_2 {
   @Override
   public final void a(final SqlStatement statement, final Object o) {
      final UserPlaylistEntity entity = (UserPlaylistEntity) o;
      statement.bindLong(1, entity.id);
      int _argIndex = 2;
      statement.bindString(entity.name, _argIndex);
      _argIndex = 3;
      statement.bindString(entity.cover, _argIndex);
      _argIndex = 4;
      statement.bindLong(_argIndex, entity.createTime);
   }

   @Override
   public final String c() {
      // nullif maps an id of 0 to NULL, so such an entity inserts NULL for id. OR ABORT makes a
      // key conflict fail the statement.
      String _sql = "INSERT OR ABORT INTO `user_playlist` (`id`,`name`,`cover`,`create_time`) VALUES (nullif(?, 0),?,?,?)";
      return _sql;
   }

}
