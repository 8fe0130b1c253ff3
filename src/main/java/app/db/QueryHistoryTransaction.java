package app.db;

import app.function.Consumer;
import app.music.entity.HistorySongEntity;
import app.music.entity.SongEntity;
import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;
import app.util.CursorUtil;

import java.util.ArrayList;

/**
 * Reads up to limit history rows, newest play_time first, into HistorySongEntity objects. An empty
 * table gives an empty list.
 */
public final class QueryHistoryTransaction implements Consumer {
   public QueryHistoryTransaction(int limit) {
      this.limit = limit;
   }

   public final int limit;

   @Override
   public final Object execute(final Object connection) {
      final SqlDatabase db = (SqlDatabase) connection;
      // A negative limit means no upper bound in SQLite, so every row is returned.
      String _sql = "SELECT * FROM history_song ORDER BY play_time DESC LIMIT ?";
      SqlStatement _stmt = db.compileStatement(_sql);
      try {
         int _argIndex = 1;
         _stmt.bindLong(_argIndex, limit);
         // Column positions are looked up by name once before the loop, so the column order of
         // SELECT * does not matter.
         int _columnIndexOfPlayTime = CursorUtil.getColumnIndex(_stmt, "play_time");
         int _columnIndexOfType = CursorUtil.getColumnIndex(_stmt, "type");
         int _columnIndexOfSongId = CursorUtil.getColumnIndex(_stmt, "song_id");
         int _columnIndexOfTitle = CursorUtil.getColumnIndex(_stmt, "title");
         int _columnIndexOfArtist = CursorUtil.getColumnIndex(_stmt, "artist");
         int _columnIndexOfArtistId = CursorUtil.getColumnIndex(_stmt, "artist_id");
         int _columnIndexOfAlbum = CursorUtil.getColumnIndex(_stmt, "album");
         int _columnIndexOfAlbumId = CursorUtil.getColumnIndex(_stmt, "album_id");
         int _columnIndexOfAlbumCover = CursorUtil.getColumnIndex(_stmt, "album_cover");
         int _columnIndexOfDuration = CursorUtil.getColumnIndex(_stmt, "duration");
         int _columnIndexOfUri = CursorUtil.getColumnIndex(_stmt, "uri");
         int _columnIndexOfPath = CursorUtil.getColumnIndex(_stmt, "path");
         int _columnIndexOfFileName = CursorUtil.getColumnIndex(_stmt, "file_name");
         int _columnIndexOfFileSize = CursorUtil.getColumnIndex(_stmt, "file_size");
         int _columnIndexOfUniqueId = CursorUtil.getColumnIndex(_stmt, "unique_id");
         ArrayList < HistorySongEntity > _result = new ArrayList < > ();
         while (_stmt.step()) {
            HistorySongEntity _item;
            long _tmpPlayTime;
            _tmpPlayTime = _stmt.getLong(_columnIndexOfPlayTime);
            final SongEntity _tmpSong;
            int _tmpType;
            // type is read as a long and narrowed to int. Values outside int range would wrap.
            _tmpType = (int)(_stmt.getLong(_columnIndexOfType));
            long _tmpSongId;
            _tmpSongId = _stmt.getLong(_columnIndexOfSongId);
            String _tmpTitle;
            _tmpTitle = _stmt.getString(_columnIndexOfTitle);
            String _tmpArtist;
            _tmpArtist = _stmt.getString(_columnIndexOfArtist);
            long _tmpArtistId;
            _tmpArtistId = _stmt.getLong(_columnIndexOfArtistId);
            String _tmpAlbum;
            _tmpAlbum = _stmt.getString(_columnIndexOfAlbum);
            long _tmpAlbumId;
            _tmpAlbumId = _stmt.getLong(_columnIndexOfAlbumId);
            String _tmpAlbumCover;
            _tmpAlbumCover = _stmt.getString(_columnIndexOfAlbumCover);
            long _tmpDuration;
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
            String _tmpUri;
            _tmpUri = _stmt.getString(_columnIndexOfUri);
            String _tmpPath;
            _tmpPath = _stmt.getString(_columnIndexOfPath);
            String _tmpFileName;
            _tmpFileName = _stmt.getString(_columnIndexOfFileName);
            long _tmpFileSize;
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
            // The constructor takes 13 fields and no key, so unique_id is set on the song
            // afterwards.
            _tmpSong = new SongEntity(_tmpType, _tmpSongId, _tmpTitle, _tmpArtist, _tmpArtistId, _tmpAlbum, _tmpAlbumId, _tmpAlbumCover, _tmpDuration, _tmpUri, _tmpPath, _tmpFileName, _tmpFileSize);
            String _tmpKey;
            _tmpKey = _stmt.getString(_columnIndexOfUniqueId);
            
            _tmpSong.key = (_tmpKey);
            
            _item = new HistorySongEntity(_tmpPlayTime, _tmpSong);
            _result.add(_item);
         }
         return _result;
      } finally {
         // Closed in finally, so the statement is released even if a read or cast throws.
         _stmt.close();
      }
   }
}
