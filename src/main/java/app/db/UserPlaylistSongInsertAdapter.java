package app.db;

import app.music.entity.SongEntity;
import app.music.entity.UserPlaylistSongEntity;
import app.sqlite.SqlStatement;

/**
 * Binds a playlist-song row: playlist fields at 1-2, then the song's fields at 3-16, in the column
 * order of c().
 */
public final class UserPlaylistSongInsertAdapter extends androidx.datastore.preferences.protobuf.q_2 {
   @Override
   public final void a(final SqlStatement statement, final Object o) {
      final UserPlaylistSongEntity entity = (UserPlaylistSongEntity) o;
      statement.bindLong(1, entity.playlistId);
      statement.bindLong(2, entity.addTime);
      final SongEntity song = entity.song;
      
      statement.bindLong(3, song.type);
      statement.bindLong(4, song.songId);
      
      int _argIndex = 5;
      // bindString takes the value first and the index second, unlike bindLong.
      statement.bindString(song.title, _argIndex);
      
      _argIndex = 6;
      statement.bindString(song.artist, _argIndex);
      
      statement.bindLong(7, song.artistId);
      
      _argIndex = 8;
      statement.bindString(song.album, _argIndex);
      
      statement.bindLong(9, song.albumId);
      _argIndex = 10;
      
      statement.bindString(song.albumCover, _argIndex);
      _argIndex = 11;
      
      statement.bindLong(_argIndex, song.duration);
      _argIndex = 12;
      
      statement.bindString(song.uri, _argIndex);
      _argIndex = 13;
      
      statement.bindString(song.path, _argIndex);
      _argIndex = 14;
      
      statement.bindString(song.fileName, _argIndex);
      
      statement.bindLong(15, song.fileSize);
      _argIndex = 16;
      
      // The unique_id column is filled from song.key.
      statement.bindString(song.key, _argIndex);
   }

   @Override
   public final String c() {
      // OR IGNORE drops a row that breaks a unique constraint without raising an error.
      return "INSERT OR IGNORE INTO `user_playlist_song` (`playlist_id`,`add_time`,`type`,`song_id`,`title`,`artist`,`artist_id`,`album`,`album_id`,`album_cover`,`duration`,`uri`,`path`,`file_name`,`file_size`,`unique_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

}
