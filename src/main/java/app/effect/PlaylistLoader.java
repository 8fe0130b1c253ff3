package app.effect;

import gc.h2_2;

import java.util.ArrayList;
import java.util.List;

import app.music.entity.SongEntity;
import app.wallpaper.WallpaperSettings;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class PlaylistLoader implements vb.l_2 {
    public final int kind;

    public PlaylistLoader(int i) {
        this.kind = i;
    }

    /**
     * Kind 0 writes engine parameter 14 as a percent. Kind 1 loads every play_list row. Any other
     * kind returns WallpaperSettings.depth.
     */
    @Override
    public final Object b(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    int intValue = ((Integer) obj).intValue();
                    List<String> list = EqualizerFragment.engineNames;
                    NativeSoundEngine.INSTANCE.setParamPercent(14, intValue);
                    return hb.t_2.a;
                case 1:
                    j5.b_2 sqlDatabase = (j5.b_2) obj;
                    sqlDatabase.getClass();
                    // There is no ORDER BY, so row order is whatever SQLite returns. An empty
                    // table gives an empty list.
                    j5.d_2 prepare = sqlDatabase.w0("SELECT * FROM play_list");
                    try {
                        int columnIndex = h2_2.d(prepare, "type");
                        int columnIndex2 = h2_2.d(prepare, "song_id");
                        int columnIndex3 = h2_2.d(prepare, "title");
                        int columnIndex4 = h2_2.d(prepare, "artist");
                        int columnIndex5 = h2_2.d(prepare, "artist_id");
                        int columnIndex6 = h2_2.d(prepare, "album");
                        int columnIndex7 = h2_2.d(prepare, "album_id");
                        int columnIndex8 = h2_2.d(prepare, "album_cover");
                        int columnIndex9 = h2_2.d(prepare, "duration");
                        int columnIndex10 = h2_2.d(prepare, "uri");
                        int columnIndex11 = h2_2.d(prepare, "path");
                        int columnIndex12 = h2_2.d(prepare, "file_name");
                        int columnIndex13 = h2_2.d(prepare, "file_size");
                        int columnIndex14 = h2_2.d(prepare, "unique_id");
                        ArrayList arrayList2 = new ArrayList();
                        while (prepare.q0()) {
                            // The type column is narrowed from long to int, so values outside int
                            // range wrap.
                            int type = (int) prepare.getLong(columnIndex);
                            long songId = prepare.getLong(columnIndex2);
                            String title = prepare.W(columnIndex3);
                            String artist = prepare.W(columnIndex4);
                            long artistId = prepare.getLong(columnIndex5);
                            String album = prepare.W(columnIndex6);
                            long albumId = prepare.getLong(columnIndex7);
                            String albumCover = prepare.W(columnIndex8);
                            long duration = prepare.getLong(columnIndex9);
                            String uri = prepare.W(columnIndex10);
                            String path = prepare.W(columnIndex11);
                            String fileName = prepare.W(columnIndex12);
                            long fileSize = prepare.getLong(columnIndex13);
                            SongEntity songEntity = new SongEntity(type, songId, title, artist, artistId, album, albumId, albumCover, duration, uri, path, fileName, fileSize);
                            String uniqueId = prepare.W(columnIndex14);
                            // A NULL unique_id throws NullPointerException here and aborts the
                            // whole load. The finally block still closes the statement.
                            uniqueId.getClass();
                            // The key is set after construction because it is not a constructor
                            // argument.
                            songEntity.key = uniqueId;
                            arrayList2.add(songEntity);
                        }
                        return arrayList2;
                    } finally {
                        prepare.close();
                    }
                default:
                    WallpaperSettings wallpaperSettings = (WallpaperSettings) obj;
                    wallpaperSettings.getClass();
                    return wallpaperSettings.depth;
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, reaches the caller unchanged. rethrow never returns,
            // and the throw here only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original object is thrown as is.
        throw (T) thrown;
    }
}
