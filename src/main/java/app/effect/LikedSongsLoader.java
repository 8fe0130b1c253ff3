package app.effect;

import gc.h2_2;

import java.util.ArrayList;
import java.util.List;

import app.music.entity.LikeSongEntity;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class LikedSongsLoader implements vb.l_2 {
    public final int kind;

    public LikedSongsLoader(int i) {
        this.kind = i;
    }

    /**
     * Kind 0 writes engine parameter 0 as a percent. Every other kind reads all liked songs into a
     * new list.
     */
    @Override
    public final Object b(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    int intValue = ((Integer) obj).intValue();
                    List<String> list = EqualizerFragment.engineNames;
                    NativeSoundEngine.INSTANCE.setParamPercent(0, intValue);
                    return hb.t_2.a;
                default:
                    j5.b_2 sqlDatabase = (j5.b_2) obj;
                    sqlDatabase.getClass();
                    // Newest first, by add_time. An empty table gives an empty list.
                    j5.d_2 prepare = sqlDatabase.w0("SELECT * FROM like_song ORDER BY add_time DESC");
                    try {
                        int columnIndex = h2_2.d(prepare, "song_id");
                        int columnIndex2 = h2_2.d(prepare, "type");
                        int columnIndex3 = h2_2.d(prepare, "title");
                        int columnIndex4 = h2_2.d(prepare, "artist");
                        int columnIndex5 = h2_2.d(prepare, "album");
                        int columnIndex6 = h2_2.d(prepare, "album_cover");
                        int columnIndex7 = h2_2.d(prepare, "duration");
                        int columnIndex8 = h2_2.d(prepare, "uri");
                        int columnIndex9 = h2_2.d(prepare, "path");
                        int columnIndex10 = h2_2.d(prepare, "file_name");
                        int columnIndex11 = h2_2.d(prepare, "file_size");
                        int columnIndex12 = h2_2.d(prepare, "add_time");
                        // The list keeps query order, one LikeSongEntity per row.
                        ArrayList arrayList = new ArrayList();
                        while (prepare.q0()) {
                            long songId = prepare.getLong(columnIndex);
                            // The type column is read as long and narrowed to int, so values
                            // outside int range wrap.
                            int type = (int) prepare.getLong(columnIndex2);
                            String title = prepare.W(columnIndex3);
                            String artist = prepare.W(columnIndex4);
                            String album = prepare.W(columnIndex5);
                            String albumCover = prepare.W(columnIndex6);
                            long duration = prepare.getLong(columnIndex7);
                            String uri = prepare.W(columnIndex8);
                            String path = prepare.W(columnIndex9);
                            String fileName = prepare.W(columnIndex10);
                            long fileSize = prepare.getLong(columnIndex11);
                            long addTime = prepare.getLong(columnIndex12);
                            LikeSongEntity likeSongEntity = new LikeSongEntity(songId, type, title, artist, album, albumCover, duration, uri, path, fileName, fileSize, addTime);
                            arrayList.add(likeSongEntity);
                        }
                        return arrayList;
                    } finally {
                        // Runs even when reading a row throws, so the statement is always closed.
                        prepare.close();
                    }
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
