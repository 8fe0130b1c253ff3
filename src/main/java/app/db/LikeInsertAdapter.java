package app.db;

import app.music.entity.LikeSongEntity;
import app.sqlite.SqlStatement;

/**
 * Binds 12 like_song columns in c()'s order. Unlike the other song tables there is no artist_id or
 * album_id, and add_time is last.
 */
public final class LikeInsertAdapter extends androidx.datastore.preferences.protobuf.q_2 {
   @Override
   public final void a(final SqlStatement statement, final Object o) {
      final LikeSongEntity entity = (LikeSongEntity) o;
      
      statement.bindLong(1, entity.songId);
      statement.bindLong(2, entity.type);
      
      int _argIndex = 3;
      statement.bindString(entity.title, _argIndex);
      
      _argIndex = 4;
      statement.bindString(entity.artist, _argIndex);
      
      _argIndex = 5;
      statement.bindString(entity.album, _argIndex);
      
      _argIndex = 6;
      statement.bindString(entity.albumCover, _argIndex);
      _argIndex = 7;
      
      statement.bindLong(_argIndex, entity.duration);
      
      _argIndex = 8;
      statement.bindString(entity.uri, _argIndex);
      
      _argIndex = 9;
      statement.bindString(entity.path, _argIndex);
      
      _argIndex = 10;
      statement.bindString(entity.fileName, _argIndex);
      
      statement.bindLong(11, entity.fileSize);
      _argIndex = 12;
      statement.bindLong(_argIndex, entity.addTime);
   }

   @Override
   public final String c() {
      // OR REPLACE replaces a row that conflicts on a unique key rather than raising an error.
      return "INSERT OR REPLACE INTO `like_song` (`song_id`,`type`,`title`,`artist`,`album`,`album_cover`,`duration`,`uri`,`path`,`file_name`,`file_size`,`add_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
   }

}
