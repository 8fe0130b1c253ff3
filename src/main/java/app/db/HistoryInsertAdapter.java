package app.db;

import app.music.entity.HistorySongEntity;
import app.music.entity.SongEntity;
import app.sqlite.SqlStatement;

/**
 * Binds a history row: play_time at 1, then the song's fields at 2-15, matching the column list in
 * c().
 */
public final class HistoryInsertAdapter extends androidx.datastore.preferences.protobuf.q_2 {
   @Override
   public final void a(final SqlStatement statement, final Object o) {
      final HistorySongEntity entity = (HistorySongEntity) o;
      statement.bindLong(1, entity.playTime);
      final SongEntity song = entity.song;
      
      statement.bindLong(2, song.type);
      statement.bindLong(3, song.songId);
      
      int _argIndex = 4;
      // bindString takes the value first and the index second. bindLong is the other way round.
      statement.bindString(song.title, _argIndex);
      _argIndex = 5;
      statement.bindString(song.artist, _argIndex);
      
      statement.bindLong(6, song.artistId);
      _argIndex = 7;
      
      statement.bindString(song.album, _argIndex);
      
      statement.bindLong(8, song.albumId);
      
      _argIndex = 9;
      statement.bindString(song.albumCover, _argIndex);
      _argIndex = 10;
      
      statement.bindLong(_argIndex, song.duration);
      
      _argIndex = 11;
      statement.bindString(song.uri, _argIndex);
      
      _argIndex = 12;
      statement.bindString(song.path, _argIndex);
      
      _argIndex = 13;
      statement.bindString(song.fileName, _argIndex);
      
      statement.bindLong(14, song.fileSize);
      
      _argIndex = 15;
      // unique_id comes from song.key.
      statement.bindString(song.key, _argIndex);
   }

   @Override
   public final String c() {
      
      // OR REPLACE deletes any row that clashes on a unique key before inserting, so the newer
      // play_time wins.
      return "INSERT OR REPLACE INTO `history_song` (`play_time`,`type`,`song_id`,`title`,`artist`,`artist_id`,`album`,`album_id`,`album_cover`,`duration`,`uri`,`path`,`file_name`,`file_size`,`unique_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

}
