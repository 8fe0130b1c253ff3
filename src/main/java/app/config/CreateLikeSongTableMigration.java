/*
 * A Room migration that creates the like_song table when it is absent. The table has twelve
 * non-null columns and uses song_id as its primary key. Because of IF NOT EXISTS, running it
 * against a database that already has the table does nothing, and the existing table's schema is
 * left as it is.
 */
package app.config;

import androidx.room.migration.Migration;

import androidx.sqlite.SQLiteConnection;

/**
 * The start and end versions come from the caller, so one class can serve whichever version step
 * needs this table.
 */
public final class CreateLikeSongTableMigration extends Migration {
    public CreateLikeSongTableMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SQLiteConnection database) {
        androidx.sqlite.SQLite.execSQL(database,
                "CREATE TABLE IF NOT EXISTS `like_song` (" +
                        "`song_id` INTEGER NOT NULL, " +
                        "`type` INTEGER NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`artist` TEXT NOT NULL, " +
                        "`album` TEXT NOT NULL, " +
                        "`album_cover` TEXT NOT NULL, " +
                        "`duration` INTEGER NOT NULL, " +
                        "`uri` TEXT NOT NULL, " +
                        "`path` TEXT NOT NULL, " +
                        "`file_name` TEXT NOT NULL, " +
                        "`file_size` INTEGER NOT NULL, " +
                        "`add_time` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`song_id`))");
    }
}
