/*
 * A Room migration that adds a non-null uri text column to play_list. SQLite requires the
 * empty-string default so that existing rows can take the column.
 */
package app.config;

import androidx.room.migration.Migration;

import androidx.sqlite.SQLiteConnection;

public final class PlayListUriMigration extends Migration {
    public PlayListUriMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SQLiteConnection database) {
        androidx.sqlite.SQLite.execSQL(database, "ALTER TABLE `play_list` ADD COLUMN `uri` TEXT NOT NULL DEFAULT ''");
    }
}
