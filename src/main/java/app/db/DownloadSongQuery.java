package app.db;

import app.music.entity.DownloadSongEntity;
import app.music.entity.SongEntity;
import app.wallpaper.WallpaperSettings;

import gc.h2_2;

import j5.b_2;
import j5.d_2;

import java.util.ArrayList;

import vb.l_2;

public final class DownloadSongQuery implements l_2 {

    public final int kind;

    public DownloadSongQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b(Object input) {
        try {
            // kind 0 loads all downloads newest first. Any other kind treats the input as
            // WallpaperSettings and returns its widgetAlpha.
            switch (this.kind) {
                case 0: {
                    b_2 sqlDatabase = (b_2) input;
                    sqlDatabase.getClass();
                    d_2 compileQuery = sqlDatabase.w0("SELECT * FROM download_song ORDER BY add_time DESC");
                    ArrayList arrayList = null;
                    try {
                        // Column indexes are resolved by name once before the loop, so reading
                        // does not depend on the table's column order.
                        int columnIndex = h2_2.d(compileQuery, "quality");
                        int columnIndex2 = h2_2.d(compileQuery, "add_time");
                        int columnIndex3 = h2_2.d(compileQuery, "type");
                        int columnIndex4 = h2_2.d(compileQuery, "song_id");
                        int columnIndex5 = h2_2.d(compileQuery, "title");
                        int columnIndex6 = h2_2.d(compileQuery, "artist");
                        int columnIndex7 = h2_2.d(compileQuery, "artist_id");
                        int columnIndex8 = h2_2.d(compileQuery, "album");
                        int columnIndex9 = h2_2.d(compileQuery, "album_id");
                        int columnIndex10 = h2_2.d(compileQuery, "album_cover");
                        int columnIndex11 = h2_2.d(compileQuery, "duration");
                        int columnIndex12 = h2_2.d(compileQuery, "uri");
                        int columnIndex13 = h2_2.d(compileQuery, "path");
                        int columnIndex14 = h2_2.d(compileQuery, "file_name");
                        int columnIndex15 = h2_2.d(compileQuery, "file_size");
                        int columnIndex16 = h2_2.d(compileQuery, "unique_id");
                        ArrayList<DownloadSongEntity> resultList = new ArrayList<>();
                        while (compileQuery.q0()) {
                            String quality = compileQuery.W(columnIndex);
                            long addTime = compileQuery.getLong(columnIndex2);
                            // type is read as a long and cast to int, keeping only the low 32
                            // bits.
                            int type = (int) compileQuery.getLong(columnIndex3);
                            long songId = compileQuery.getLong(columnIndex4);
                            String title = compileQuery.W(columnIndex5);
                            String artist = compileQuery.W(columnIndex6);
                            long artistId = compileQuery.getLong(columnIndex7);
                            String album = compileQuery.W(columnIndex8);
                            long albumId = compileQuery.getLong(columnIndex9);
                            String albumCover = compileQuery.W(columnIndex10);
                            long duration = compileQuery.getLong(columnIndex11);
                            String uri = compileQuery.W(columnIndex12);
                            String path = compileQuery.W(columnIndex13);
                            String fileName = compileQuery.W(columnIndex14);
                            long fileSize = compileQuery.getLong(columnIndex15);
                            // The SongEntity constructor takes these thirteen values in exactly
                            // this order; the key is set separately after construction.
                            SongEntity songEntity = new SongEntity(type, songId, title, artist, artistId, album, albumId, albumCover, duration, uri, path, fileName, fileSize);
                            String key = compileQuery.W(columnIndex16);
                            // unique_id must not be NULL, because a null key throws
                            // NullPointerException here and aborts the whole load.
                            key.getClass();
                            songEntity.key = key;
                            resultList.add(new DownloadSongEntity(songEntity, quality, addTime));
                        }
                        arrayList = resultList;
                    } finally {
                        compileQuery.close();
                    }
                    // An empty table yields an empty list, not null.
                    return arrayList;
                }
                default: {
                    WallpaperSettings settings = (WallpaperSettings) input;
                    // A null settings object throws here before widgetAlpha is read.
                    settings.getClass();
                    return settings.widgetAlpha;
                }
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
