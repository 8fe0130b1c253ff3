package app.config;

import f5.a_2;

import j5.b_2;

public final class CreateLikeSongTableMigration extends a_2 {
    public CreateLikeSongTableMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void a(b_2 database) {
        // IF NOT EXISTS lets this step run on a database that already has the table. song_id alone
        // is the primary key, so one id cannot appear twice with different types.
        j5.a_2.a(database,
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
