/*
 * Runs one of two actions, chosen by the kind passed at construction. Kind 0 reads every
 * download_song row, newest add_time first, and rebuilds each one as a DownloadSongEntity that
 * wraps a SongEntity. Any other kind treats the input as WallpaperSettings and returns its
 * widgetAlpha. DownloadSongDaoImpl.getAll uses kind 0.
 */
package app.db;

import app.music.entity.DownloadSongEntity;
import app.music.entity.SongEntity;
import app.wallpaper.WallpaperSettings;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class DownloadSongQuery implements Function1 {

    /**
     * Selects the branch in invoke: 0 for the download list, any other value for the settings
     * read.
     */
    public final int kind;

    public DownloadSongQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.kind) {
                case 0: {
                    SQLiteConnection sqlDatabase = (SQLiteConnection) input;
                    // Throws NullPointerException for a missing connection before a statement is
                    // prepared.
                    sqlDatabase.getClass();
                    SQLiteStatement compileQuery = sqlDatabase.prepare("SELECT * FROM download_song ORDER BY add_time DESC");
                    ArrayList arrayList = null;
                    try {
                        // Columns are looked up by name, not position, so the reads below do not
                        // depend on the column order SELECT * returns. A missing column throws
                        // before any row is read.
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(compileQuery, "quality");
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
                        ArrayList<DownloadSongEntity> resultList = new ArrayList<>();
                        // Each step advances one row. A table with no rows gives an empty list,
                        // not null.
                        while (compileQuery.step()) {
                            String quality = compileQuery.getText(columnIndex);
                            long addTime = compileQuery.getLong(columnIndex2);
                            // The type column is read as a long and narrowed to int for the
                            // SongEntity constructor.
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
                            // The SongEntity constructor takes these thirteen values in this fixed
                            // order. quality and add_time are not passed to it; they go into the
                            // DownloadSongEntity wrapper instead.
                            SongEntity songEntity = new SongEntity(type, songId, title, artist, artistId, album, albumId, albumCover, duration, uri, path, fileName, fileSize);
                            // unique_id is not a constructor argument, so it is assigned to key
                            // afterwards. getClass throws NullPointerException if the column holds
                            // NULL, which ends the whole read.
                            String key = compileQuery.getText(columnIndex16);
                            key.getClass();
                            songEntity.key = key;
                            resultList.add(new DownloadSongEntity(songEntity, quality, addTime));
                        }
                        // Assigned only after the loop finishes, so an exception partway through
                        // propagates without returning a partial list.
                        arrayList = resultList;
                    } finally {
                        // Closes the statement whether the loop completes or throws.
                        compileQuery.close();
                    }
                    return arrayList;
                }
                default: {
                    // In this branch the input is not a connection. A null settings object throws
                    // NullPointerException; otherwise widgetAlpha is returned as it is.
                    WallpaperSettings settings = (WallpaperSettings) input;
                    settings.getClass();
                    return settings.widgetAlpha;
                }
            }
        } catch (Throwable t) {
            // Rethrows failures from either branch unchanged.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
