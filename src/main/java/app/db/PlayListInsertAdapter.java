/*
 * Binds a SongEntity's fourteen fields into an INSERT OR REPLACE on play_list, in the column order
 * that createQuery lists.
 */
package app.db;

import app.music.entity.SongEntity;
import androidx.sqlite.SQLiteStatement;

public final class PlayListInsertAdapter extends androidx.room.EntityInsertAdapter {
   @Override
   public final String createQuery() {
      // On a uniqueness conflict the older row is replaced, so inserting the song again rewrites
      // it instead of failing.
      return "INSERT OR REPLACE INTO `play_list` (`type`,`song_id`,`title`,`artist`,`artist_id`,`album`,`album_id`,`album_cover`,`duration`,`uri`,`path`,`file_name`,`file_size`,`unique_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }
   
   @Override
   public final void bind(final SQLiteStatement statement, final Object o) {
      final SongEntity entity = (SongEntity) o;
      // Each index is its placeholder's 1-based position; the song's key goes last, into unique_id
      // at slot 14.
      statement.bindLong(1, entity.type);
      statement.bindLong(2, entity.songId);
      statement.bindText(3, entity.title);
      statement.bindText(4, entity.artist);
      statement.bindLong(5, entity.artistId);
      statement.bindText(6, entity.album);
      statement.bindLong(7, entity.albumId);
      statement.bindText(8, entity.albumCover);
      statement.bindLong(9, entity.duration);
      statement.bindText(10, entity.uri);
      statement.bindText(11, entity.path);
      statement.bindText(12, entity.fileName);
      statement.bindLong(13, entity.fileSize);
      statement.bindText(14, entity.key);
   }
}
