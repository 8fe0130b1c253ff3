/*
 * Binds a UserPlaylistSongEntity into an INSERT OR IGNORE on user_playlist_song. playlist_id and
 * add_time come from the entry, and the next fourteen columns come from its nested SongEntity,
 * ending with the song's key as unique_id.
 */
package app.db;

import app.music.entity.SongEntity;
import app.music.entity.UserPlaylistSongEntity;
import androidx.sqlite.SQLiteStatement;

public final class UserPlaylistSongInsertAdapter extends androidx.room.EntityInsertAdapter {
   @Override
   public final void bind(final SQLiteStatement statement, final Object o) {
      final UserPlaylistSongEntity entity = (UserPlaylistSongEntity) o;
      // Positions are 1-based and must follow createQuery's sixteen columns; moving one shifts
      // every later value.
      statement.bindLong(1, entity.playlistId);
      statement.bindLong(2, entity.addTime);
      final SongEntity song = entity.song;
      
      statement.bindLong(3, song.type);
      statement.bindLong(4, song.songId);
      
      int _argIndex = 5;
      statement.bindText(_argIndex, song.title);
      
      _argIndex = 6;
      statement.bindText(_argIndex, song.artist);
      
      statement.bindLong(7, song.artistId);
      
      _argIndex = 8;
      statement.bindText(_argIndex, song.album);
      
      statement.bindLong(9, song.albumId);
      _argIndex = 10;
      
      statement.bindText(_argIndex, song.albumCover);
      _argIndex = 11;
      
      statement.bindLong(_argIndex, song.duration);
      _argIndex = 12;
      
      statement.bindText(_argIndex, song.uri);
      _argIndex = 13;
      
      statement.bindText(_argIndex, song.path);
      _argIndex = 14;
      
      statement.bindText(_argIndex, song.fileName);
      
      statement.bindLong(15, song.fileSize);
      _argIndex = 16;
      
      statement.bindText(_argIndex, song.key);
   }

   @Override
   public final String createQuery() {
      // OR IGNORE drops any row that would break a uniqueness constraint, with no error and no
      // change to the stored row, so an earlier add_time is kept.
      return "INSERT OR IGNORE INTO `user_playlist_song` (`playlist_id`,`add_time`,`type`,`song_id`,`title`,`artist`,`artist_id`,`album`,`album_id`,`album_cover`,`duration`,`uri`,`path`,`file_name`,`file_size`,`unique_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

}
