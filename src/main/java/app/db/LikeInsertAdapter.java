/*
 * Binds a LikeSongEntity's twelve fields into an INSERT OR REPLACE on like_song, in createQuery's
 * column order. Room's EntityInsertAdapter prepares the statement and calls bind for each entity.
 */
package app.db;

import app.music.entity.LikeSongEntity;
import androidx.sqlite.SQLiteStatement;

public final class LikeInsertAdapter extends androidx.room.EntityInsertAdapter {
   @Override
   public final void bind(final SQLiteStatement statement, final Object o) {
      final LikeSongEntity entity = (LikeSongEntity) o;
      
      // Slots are 1-based: song_id takes slot 1 and add_time takes slot 12, matching the twelve
      // placeholders.
      statement.bindLong(1, entity.songId);
      statement.bindLong(2, entity.type);
      
      int _argIndex = 3;
      statement.bindText(_argIndex, entity.title);
      
      _argIndex = 4;
      statement.bindText(_argIndex, entity.artist);
      
      _argIndex = 5;
      statement.bindText(_argIndex, entity.album);
      
      _argIndex = 6;
      statement.bindText(_argIndex, entity.albumCover);
      _argIndex = 7;
      
      statement.bindLong(_argIndex, entity.duration);
      
      _argIndex = 8;
      statement.bindText(_argIndex, entity.uri);
      
      _argIndex = 9;
      statement.bindText(_argIndex, entity.path);
      
      _argIndex = 10;
      statement.bindText(_argIndex, entity.fileName);
      
      statement.bindLong(11, entity.fileSize);
      _argIndex = 12;
      statement.bindLong(_argIndex, entity.addTime);
   }

   @Override
   public final String createQuery() {
      // If a uniqueness constraint is hit, the old row is removed and this one written, so a
      // repeated insert does not fail.
      return "INSERT OR REPLACE INTO `like_song` (`song_id`,`type`,`title`,`artist`,`album`,`album_cover`,`duration`,`uri`,`path`,`file_name`,`file_size`,`add_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
   }

}
