package app.config;

import app.db.UserPlaylistDaoImpl;

import kotlin.jvm.functions.Function0;

import me.brinobex.music.storage.db.MusicDatabase_Impl;

/**
 * Builds the database's UserPlaylistDaoImpl when its lazy field is first read. Kind 0 is the only kind.
 */
public final class UserPlaylistDaoInitializer implements Function0<UserPlaylistDaoImpl> {
    public final int kind;
    public final MusicDatabase_Impl database;

    public UserPlaylistDaoInitializer(int kind, MusicDatabase_Impl database) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final UserPlaylistDaoImpl invoke() {
        return new UserPlaylistDaoImpl(this.database);
    }
}
