package app.db;

import app.music.entity.SongEntity;
import app.sqlite.SqlStatement;

public final class PlayListInsertAdapter extends androidx.datastore.preferences.protobuf.q_2 {
   @Override
   public final String c() {
      // OR REPLACE swaps in the new row when one conflicts on a unique key, instead of failing.
      return "INSERT OR REPLACE INTO `play_list` (`type`,`song_id`,`title`,`artist`,`artist_id`,`album`,`album_id`,`album_cover`,`duration`,`uri`,`path`,`file_name`,`file_size`,`unique_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }
   
   @Override
   public final void a(final SqlStatement statement, final Object o) {
      // Indices 1-14 follow the column list in c(), and unique_id at 14 takes entity.key.
      // bindString takes the value, then the index.
      final SongEntity entity = (SongEntity) o;
      statement.bindLong(1, entity.type);
      statement.bindLong(2, entity.songId);
      statement.bindString(entity.title, 3);
      statement.bindString(entity.artist, 4);
      statement.bindLong(5, entity.artistId);
      statement.bindString(entity.album, 6);
      statement.bindLong(7, entity.albumId);
      statement.bindString(entity.albumCover, 8);
      statement.bindLong(9, entity.duration);
      statement.bindString(entity.uri, 10);
      statement.bindString(entity.path, 11);
      statement.bindString(entity.fileName, 12);
      statement.bindLong(13, entity.fileSize);
      statement.bindString(entity.key, 14);
   }
}
