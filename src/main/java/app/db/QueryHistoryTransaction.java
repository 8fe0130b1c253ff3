/*
 * Reads the most recently played history rows, up to a limit, and rebuilds each one as a
 * HistorySongEntity wrapping a SongEntity. The limit is fixed at construction. invoke takes the
 * SQLite connection, prepares the query, binds the limit and resolves every column index once. It
 * then steps through the rows in descending play_time order, so the newest comes first. The
 * statement is closed in finally and is released whether the loop finishes or throws.
 */
package app.db;

import kotlin.jvm.functions.Function1;
import app.music.entity.HistorySongEntity;
import app.music.entity.SongEntity;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;

public final class QueryHistoryTransaction implements Function1 {
   public QueryHistoryTransaction(int limit) {
      this.limit = limit;
   }

   public final int limit;

   @Override
   public final Object invoke(final Object connection) {
      final SQLiteConnection db = (SQLiteConnection) connection;
      String _sql = "SELECT * FROM history_song ORDER BY play_time DESC LIMIT ?";
      SQLiteStatement _stmt = db.prepare(_sql);
      try {
         int _argIndex = 1;
         // SQLite treats a negative LIMIT as no limit and 0 as no rows; for example, a limit of 20
         // against 5 stored rows returns those 5.
         _stmt.bindLong(_argIndex, limit);
         // Each index is looked up by name once, before the loop, and a lookup throws if the
         // column is absent from the result, so a renamed column fails at once rather than reading
         // the wrong data.
         int _columnIndexOfPlayTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "play_time");
         int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         int _columnIndexOfSongId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "song_id");
         int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
         int _columnIndexOfArtist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artist");
         int _columnIndexOfArtistId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artist_id");
         int _columnIndexOfAlbum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album");
         int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_id");
         int _columnIndexOfAlbumCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_cover");
         int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
         int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri");
         int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
         int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
         int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_size");
         int _columnIndexOfUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unique_id");
         ArrayList < HistorySongEntity > _result = new ArrayList < > ();
         // Each step moves to the next row and returns false after the last one, so an empty table
         // yields an empty list.
         while (_stmt.step()) {
            HistorySongEntity _item;
            long _tmpPlayTime;
            _tmpPlayTime = _stmt.getLong(_columnIndexOfPlayTime);
            final SongEntity _tmpSong;
            int _tmpType;
            // type is stored as an integer and narrowed to int here; a value beyond int range
            // would keep only its low 32 bits.
            _tmpType = (int)(_stmt.getLong(_columnIndexOfType));
            long _tmpSongId;
            _tmpSongId = _stmt.getLong(_columnIndexOfSongId);
            String _tmpTitle;
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
            String _tmpArtist;
            _tmpArtist = _stmt.getText(_columnIndexOfArtist);
            long _tmpArtistId;
            _tmpArtistId = _stmt.getLong(_columnIndexOfArtistId);
            String _tmpAlbum;
            _tmpAlbum = _stmt.getText(_columnIndexOfAlbum);
            long _tmpAlbumId;
            _tmpAlbumId = _stmt.getLong(_columnIndexOfAlbumId);
            String _tmpAlbumCover;
            _tmpAlbumCover = _stmt.getText(_columnIndexOfAlbumCover);
            long _tmpDuration;
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
            String _tmpUri;
            _tmpUri = _stmt.getText(_columnIndexOfUri);
            String _tmpPath;
            _tmpPath = _stmt.getText(_columnIndexOfPath);
            String _tmpFileName;
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
            long _tmpFileSize;
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
            _tmpSong = new SongEntity(_tmpType, _tmpSongId, _tmpTitle, _tmpArtist, _tmpArtistId, _tmpAlbum, _tmpAlbumId, _tmpAlbumCover, _tmpDuration, _tmpUri, _tmpPath, _tmpFileName, _tmpFileSize);
            // The constructor takes every field except the key, so unique_id is read on its own
            // and assigned afterwards.
            String _tmpKey;
            _tmpKey = _stmt.getText(_columnIndexOfUniqueId);
            
            _tmpSong.key = (_tmpKey);
            
            // play_time stays outside the song and goes on the wrapping entry.
            _item = new HistorySongEntity(_tmpPlayTime, _tmpSong);
            _result.add(_item);
         }
         return _result;
      } finally {
         _stmt.close();
      }
   }
}
