/*
 * Supplies the statement and binding that delete one play_list row, matching the song's key
 * against unique_id.
 */
package app.db;

import app.music.entity.SongEntity;
import androidx.sqlite.SQLiteStatement;

public final class PlayListDeleteAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {
   @Override
   public final String createQuery() {
      return "DELETE FROM `play_list` WHERE `unique_id` = ?";
   }

   @Override
   public final void bind(final SQLiteStatement statement, final Object o) {
      final SongEntity entity = (SongEntity) o;
      // Only the key is bound; the entity's other fields play no part.
      statement.bindText(1, entity.key);
   }
}
