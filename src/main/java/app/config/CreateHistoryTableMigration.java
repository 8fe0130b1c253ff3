package app.config;

import androidx.room.migration.Migration;

import androidx.sqlite.SQLiteConnection;

/**
 * Version 4 adds the play history: one history_song row per song (keyed by unique_id), with the
 * time it was last played.
 */
public final class CreateHistoryTableMigration extends Migration {
    public CreateHistoryTableMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SQLiteConnection database) {
        // Same definition as MusicDatabaseOpenCallback creates, so the schema check passes after
        // the upgrade.
        androidx.sqlite.SQLite.execSQL(database,
                "CREATE TABLE IF NOT EXISTS `history_song` (" +
                        "`play_time` INTEGER NOT NULL, " +
                        "`type` INTEGER NOT NULL, " +
                        "`song_id` INTEGER NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`artist` TEXT NOT NULL, " +
                        "`artist_id` INTEGER NOT NULL, " +
                        "`album` TEXT NOT NULL, " +
                        "`album_id` INTEGER NOT NULL, " +
                        "`album_cover` TEXT NOT NULL, " +
                        "`duration` INTEGER NOT NULL, " +
                        "`uri` TEXT NOT NULL DEFAULT '', " +
                        "`path` TEXT NOT NULL, " +
                        "`file_name` TEXT NOT NULL, " +
                        "`file_size` INTEGER NOT NULL, " +
                        "`unique_id` TEXT NOT NULL, " +
                        "PRIMARY KEY(`unique_id`))");
    }
}
