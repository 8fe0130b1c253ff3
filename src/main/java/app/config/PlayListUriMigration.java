package app.config;

import f5.a_2;

import j5.b_2;

public final class PlayListUriMigration extends a_2 {
    public PlayListUriMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void a(b_2 database) {
        // Existing rows get an empty uri, which satisfies NOT NULL without a separate backfill.
        j5.a_2.a(database, "ALTER TABLE `play_list` ADD COLUMN `uri` TEXT NOT NULL DEFAULT ''");
    }
}
