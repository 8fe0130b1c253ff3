/*
 * Three-purpose callback chosen by kind. Kind 0 forwards a slider value to native engine parameter
 * 14 as a percent. Kind 1 takes a SQLite connection and loads every row of the play-list table
 * into SongEntity objects, copying each row's unique_id into the entity's key. Any other kind
 * takes a WallpaperSettings and returns its depth. Throwables from any branch are rethrown
 * unchanged.
 */
package app.effect;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.List;

import app.music.entity.SongEntity;
import app.wallpaper.WallpaperSettings;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class PlaylistLoader implements Function1 {
    public final int kind;

    public PlaylistLoader(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    int intValue = ((Integer) obj).intValue();
                    List<String> list = EqualizerFragment.engineNames;
                    NativeSoundEngine.INSTANCE.setParamPercent(14, intValue);
                    return Unit.INSTANCE;
                case 1:
                    SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
                    sqlDatabase.getClass();
                    // There is no ORDER BY, so the list follows whatever order SQLite returns the
                    // rows in.
                    SQLiteStatement prepare = sqlDatabase.prepare("SELECT * FROM play_list");
                    try {
                        // Column positions are resolved once before stepping. Any missing column
                        // throws here.
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "type");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "song_id");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "title");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "artist");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "artist_id");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "album");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "album_id");
                        int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "album_cover");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "duration");
                        int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "uri");
                        int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "path");
                        int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_name");
                        int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_size");
                        int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "unique_id");
                        ArrayList arrayList2 = new ArrayList();
                        while (prepare.step()) {
                            // The type column is narrowed from long to int by a cast.
                            int type = (int) prepare.getLong(columnIndex);
                            long songId = prepare.getLong(columnIndex2);
                            String title = prepare.getText(columnIndex3);
                            String artist = prepare.getText(columnIndex4);
                            long artistId = prepare.getLong(columnIndex5);
                            String album = prepare.getText(columnIndex6);
                            long albumId = prepare.getLong(columnIndex7);
                            String albumCover = prepare.getText(columnIndex8);
                            long duration = prepare.getLong(columnIndex9);
                            String uri = prepare.getText(columnIndex10);
                            String path = prepare.getText(columnIndex11);
                            String fileName = prepare.getText(columnIndex12);
                            long fileSize = prepare.getLong(columnIndex13);
                            // Constructor arguments follow the column reads above. unique_id is
                            // not passed to the constructor; it is assigned to key separately.
                            SongEntity songEntity = new SongEntity(type, songId, title, artist, artistId, album, albumId, albumCover, duration, uri, path, fileName, fileSize);
                            String uniqueId = prepare.getText(columnIndex14);
                            // Null check: a null unique_id stops the whole load with a
                            // NullPointerException, and no partial list is returned.
                            uniqueId.getClass();
                            songEntity.key = uniqueId;
                            arrayList2.add(songEntity);
                        }
                        return arrayList2;
                    } finally {
                        // The statement is closed on both normal completion and exceptions.
                        prepare.close();
                    }
                default:
                    // Fallback kind: the argument must be a non-null WallpaperSettings. Its depth
                    // field is returned as it is.
                    WallpaperSettings wallpaperSettings = (WallpaperSettings) obj;
                    wallpaperSettings.getClass();
                    return wallpaperSettings.depth;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so checked exceptions pass through undeclared. The method
        // never returns normally.
        throw (T) thrown;
    }
}
