/*
 * Binds a HistorySongEntity into an INSERT OR REPLACE on history_song. play_time comes from the
 * entry itself, the next thirteen columns from its nested SongEntity, and unique_id from the
 * song's key. Room's EntityInsertAdapter prepares the statement from createQuery and calls bind
 * for each entity.
 */
package app.db;

import app.music.entity.HistorySongEntity;
import app.music.entity.SongEntity;
import androidx.sqlite.SQLiteStatement;

public final class HistoryInsertAdapter extends androidx.room.EntityInsertAdapter {
   @Override
   public final void bind(final SQLiteStatement statement, final Object o) {
      final HistorySongEntity entity = (HistorySongEntity) o;
      // Indexes are 1-based and follow the column list in createQuery, so reordering either side
      // shifts values into the wrong columns.
      statement.bindLong(1, entity.playTime);
      final SongEntity song = entity.song;
      
      statement.bindLong(2, song.type);
      statement.bindLong(3, song.songId);
      
      int _argIndex = 4;
      statement.bindText(_argIndex, song.title);
      _argIndex = 5;
      statement.bindText(_argIndex, song.artist);
      
      statement.bindLong(6, song.artistId);
      _argIndex = 7;
      
      statement.bindText(_argIndex, song.album);
      
      statement.bindLong(8, song.albumId);
      
      _argIndex = 9;
      statement.bindText(_argIndex, song.albumCover);
      _argIndex = 10;
      
      statement.bindLong(_argIndex, song.duration);
      
      _argIndex = 11;
      statement.bindText(_argIndex, song.uri);
      
      _argIndex = 12;
      statement.bindText(_argIndex, song.path);
      
      _argIndex = 13;
      statement.bindText(_argIndex, song.fileName);
      
      statement.bindLong(14, song.fileSize);
      
      _argIndex = 15;
      statement.bindText(_argIndex, song.key);
   }

   @Override
   public final String createQuery() {
      
      // If a row would break a uniqueness constraint, OR REPLACE deletes the old row and writes
      // this one instead of failing.
      return "INSERT OR REPLACE INTO `history_song` (`play_time`,`type`,`song_id`,`title`,`artist`,`artist_id`,`album`,`album_id`,`album_cover`,`duration`,`uri`,`path`,`file_name`,`file_size`,`unique_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

}
