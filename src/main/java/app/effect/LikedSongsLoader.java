/*
 * Two-purpose callback chosen by kind. Kind 0 forwards a slider value to native engine parameter 0
 * as a percent. Any other kind takes a SQLite connection and loads every row of the liked-songs
 * table into LikeSongEntity objects, newest add_time first. Any throwable from either path is
 * rethrown unchanged through rethrow.
 */
package app.effect;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.List;

import app.music.entity.LikeSongEntity;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class LikedSongsLoader implements Function1 {
    public final int kind;

    public LikedSongsLoader(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    // The argument must be a boxed Integer here. In the other branch it must be an
                    // SQLiteConnection.
                    int intValue = ((Integer) obj).intValue();
                    List<String> list = EqualizerFragment.engineNames;
                    NativeSoundEngine.INSTANCE.setParamPercent(0, intValue);
                    return Unit.INSTANCE;
                default:
                    SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
                    // Null check: a null connection fails here with a NullPointerException before
                    // any query is prepared.
                    sqlDatabase.getClass();
                    // SELECT * with ORDER BY add_time DESC returns the most recently added songs
                    // first.
                    SQLiteStatement prepare = sqlDatabase.prepare("SELECT * FROM like_song ORDER BY add_time DESC");
                    try {
                        // All column positions are resolved once, before stepping. A missing
                        // column throws at this point instead of during row reading.
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "song_id");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "type");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "title");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "artist");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "album");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "album_cover");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "duration");
                        int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "uri");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "path");
                        int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_name");
                        int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_size");
                        int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "add_time");
                        ArrayList arrayList = new ArrayList();
                        // step returns false once the rows are exhausted. An empty table therefore
                        // yields an empty list, not null.
                        while (prepare.step()) {
                            long songId = prepare.getLong(columnIndex);
                            // The type column is read as a long and narrowed to int. Values
                            // outside the int range lose their high bits.
                            int type = (int) prepare.getLong(columnIndex2);
                            String title = prepare.getText(columnIndex3);
                            String artist = prepare.getText(columnIndex4);
                            String album = prepare.getText(columnIndex5);
                            String albumCover = prepare.getText(columnIndex6);
                            long duration = prepare.getLong(columnIndex7);
                            String uri = prepare.getText(columnIndex8);
                            String path = prepare.getText(columnIndex9);
                            String fileName = prepare.getText(columnIndex10);
                            long fileSize = prepare.getLong(columnIndex11);
                            long addTime = prepare.getLong(columnIndex12);
                            // Constructor argument order follows the column reads above.
                            // Reordering either side would shift values into the wrong fields.
                            LikeSongEntity likeSongEntity = new LikeSongEntity(songId, type, title, artist, album, albumCover, duration, uri, path, fileName, fileSize, addTime);
                            arrayList.add(likeSongEntity);
                        }
                        return arrayList;
                    } finally {
                        // The statement is closed whether the loop finishes or a read throws.
                        prepare.close();
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased, so this cast does nothing at runtime and the original throwable
        // propagates as is. The RuntimeException return type lets callers write "throw
        // rethrow(...)", but the method never returns.
        throw (T) thrown;
    }
}
