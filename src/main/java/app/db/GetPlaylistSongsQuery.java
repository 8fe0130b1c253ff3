/*
 * Loads the songs of one playlist from user_playlist_song, newest add_time first, and rebuilds
 * each row as a UserPlaylistSongEntity that wraps a SongEntity. The playlist id comes from the
 * constructor and is bound as the only parameter. The result is a list, empty when the playlist
 * has no songs. The row mapping matches the one DownloadSongQuery uses for download_song; only the
 * wrapper fields differ, playlist_id and add_time here instead of quality and add_time.
 */
package app.db;

import app.music.entity.UserPlaylistSongEntity;
import app.music.entity.SongEntity;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class GetPlaylistSongsQuery implements Function1 {
    /**
     * Bound to the playlist_id filter on every invoke, which copies it to a local first.
     */
    public final long playlistId;

    public GetPlaylistSongsQuery(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            long id = this.playlistId;
            SQLiteConnection sqlDatabase = (SQLiteConnection) input;
            sqlDatabase.getClass();
            SQLiteStatement compileQuery = sqlDatabase.prepare(
                    "SELECT * FROM user_playlist_song WHERE playlist_id = ? ORDER BY add_time DESC");
            try {
                // Binding comes before the column lookups. The lookups read only the names of the
                // result columns, so the bound value does not affect them.
                compileQuery.bindLong(1, id);
                // Looking columns up by name makes the reads independent of the table's column
                // order. Any missing column throws before the loop starts.
                int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "playlist_id");
                int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "add_time");
                int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "type");
                int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "song_id");
                int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "title");
                int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "artist");
                int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "artist_id");
                int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "album");
                int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "album_id");
                int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "album_cover");
                int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "duration");
                int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "uri");
                int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "path");
                int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "file_name");
                int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "file_size");
                int columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "unique_id");
                ArrayList resultList = new ArrayList();
                while (compileQuery.step()) {
                    // playlist_id is read back for each row, although every row matches the bound
                    // id, and is passed into the wrapper entity.
                    long playlistId = compileQuery.getLong(columnIndex);
                    long addTime = compileQuery.getLong(columnIndex2);
                    // The type column is read as a long and narrowed to int for the SongEntity
                    // constructor.
                    int type = (int) compileQuery.getLong(columnIndex3);
                    long songId = compileQuery.getLong(columnIndex4);
                    String title = compileQuery.getText(columnIndex5);
                    String artist = compileQuery.getText(columnIndex6);
                    long artistId = compileQuery.getLong(columnIndex7);
                    String album = compileQuery.getText(columnIndex8);
                    long albumId = compileQuery.getLong(columnIndex9);
                    String albumCover = compileQuery.getText(columnIndex10);
                    long duration = compileQuery.getLong(columnIndex11);
                    String uri = compileQuery.getText(columnIndex12);
                    String path = compileQuery.getText(columnIndex13);
                    String fileName = compileQuery.getText(columnIndex14);
                    long fileSize = compileQuery.getLong(columnIndex15);
                    // The argument order must match the constructor: type, song id, title, artist,
                    // artist id, album, album id, cover, duration, uri, path, file name and file
                    // size.
                    SongEntity songEntity = new SongEntity(
                            type,
                            songId,
                            title,
                            artist,
                            artistId,
                            album,
                            albumId,
                            albumCover,
                            duration,
                            uri,
                            path,
                            fileName,
                            fileSize
                    );
                    // unique_id is assigned to key after construction. getClass throws
                    // NullPointerException when the column is NULL, which ends the whole read.
                    String key = compileQuery.getText(columnIndex16);
                    key.getClass();
                    songEntity.key = key;
                    // Rows are appended in query order, so the list stays newest first.
                    resultList.add(
                            new UserPlaylistSongEntity(playlistId, songEntity, addTime)
                    );
                }
                ArrayList arrayList2 = resultList;
                return arrayList2;
            } finally {
                // Runs after the return value is computed or after an exception, so the statement
                // never stays open.
                compileQuery.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
