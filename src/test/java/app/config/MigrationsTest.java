/*
 * Builds a version-1 play_list table in a file under the cache directory, adds one row, and runs
 * the three migrations for 1→2, 2→3 and 3→4 in order on that connection. It then runs the two
 * table-creating steps again and checks the new uri columns and the new tables with plain inserts
 * and selects.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.driver.AndroidSQLiteDriver;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Upgrading music_db from version 1 to 4 with the migrations MusicDatabase_Impl registers. */
@RunWith(RobolectricTestRunner.class)
public class MigrationsTest {

    /**
     * Returns the first column of the first row as text; the assert fails with the query as its
     * message when the query returns no row.
     */
    private static String text(SQLiteConnection db, String sql) {
        try (SQLiteStatement statement = db.prepare(sql)) {
            assertTrue(sql, statement.step());
            return statement.getText(0);
        }
    }

    @Test
    public void version1DatabaseUpgradesToVersion4() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "music_v1.db");
        SQLiteConnection db = new AndroidSQLiteDriver().open(file.getPath());
        try {
            SQLite.execSQL(db, "CREATE TABLE play_list (song_id INTEGER NOT NULL PRIMARY KEY, title TEXT NOT NULL)");
            SQLite.execSQL(db, "INSERT INTO play_list VALUES (1, 'old song')");

            Migration[] chain = {new PlayListUriMigration(1, 2), new CreateLikeSongTableMigration(2, 3),
                    new CreateHistoryTableMigration(3, 4)};
            for (Migration migration : chain) {
                migration.migrate(db);
            }
            // Running the table-creating steps again is harmless.
            chain[1].migrate(db);
            chain[2].migrate(db);

            // The uri column added by the 1→2 step gives the existing row an empty string.
            assertEquals("", text(db, "SELECT uri FROM play_list WHERE song_id = 1"));
            // The positional insert of twelve values works only if like_song has exactly twelve
            // columns.
            SQLite.execSQL(db, "INSERT INTO like_song VALUES (5, 0, 't', 'a', 'al', '', 1, 'u', 'p', 'f', 1, 2)");
            assertEquals("t", text(db, "SELECT title FROM like_song WHERE song_id = 5"));
            SQLite.execSQL(db, "INSERT INTO history_song (play_time, type, song_id, title, artist, artist_id, album,"
                    + " album_id, album_cover, duration, path, file_name, file_size, unique_id)"
                    + " VALUES (9, 0, 5, 't', 'a', 0, 'al', 0, '', 1, 'p', 'f', 1, 'id-5')");
            // uri is left out of the history_song insert, so the empty value comes from the
            // column's default.
            assertEquals("", text(db, "SELECT uri FROM history_song WHERE unique_id = 'id-5'"));
        } finally {
            db.close();
        }
    }
}
