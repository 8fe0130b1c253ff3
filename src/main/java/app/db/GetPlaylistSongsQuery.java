package app.db;

import app.music.entity.UserPlaylistSongEntity;
import app.music.entity.SongEntity;

import gc.h2_2;

import j5.b_2;
import j5.d_2;

import java.util.ArrayList;

import vb.l_2;

public final class GetPlaylistSongsQuery implements l_2 {
    public final long playlistId;

    public GetPlaylistSongsQuery(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public final Object b(Object input) {
        try {
            long id = this.playlistId;
            b_2 sqlDatabase = (b_2) input;
            sqlDatabase.getClass();
            // All songs of one playlist are loaded, most recently added first.
            d_2 compileQuery = sqlDatabase.w0(
                    "SELECT * FROM user_playlist_song WHERE playlist_id = ? ORDER BY add_time DESC");
            try {
                compileQuery.d(1, id);
                // Indexes are resolved by column name, so SELECT * stays correct if the table's
                // column order changes.
                int columnIndex = h2_2.d(compileQuery, "playlist_id");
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
                ArrayList resultList = new ArrayList();
                while (compileQuery.q0()) {
                    // Because of the WHERE clause, this always equals the bound id.
                    long playlistId = compileQuery.getLong(columnIndex);
                    long addTime = compileQuery.getLong(columnIndex2);
                    // type is read as a long and narrowed to int.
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
                    // Arguments must match the constructor order; several share long or String
                    // types, so a swap would compile unnoticed.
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
                    String key = compileQuery.W(columnIndex16);
                    // A NULL unique_id throws NullPointerException here and aborts the whole
                    // query.
                    key.getClass();
                    songEntity.key = key;
                    // The add time belongs to the playlist entry, not to the song.
                    resultList.add(
                            new UserPlaylistSongEntity(playlistId, songEntity, addTime)
                    );
                }
                // When the playlist has no songs this is an empty list, never null.
                ArrayList arrayList2 = resultList;
                return arrayList2;
            } finally {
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
