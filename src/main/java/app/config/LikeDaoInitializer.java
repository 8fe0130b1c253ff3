package app.config;

import app.db.LikeDaoImpl;

import kotlin.jvm.functions.Function0;

import me.brinobex.music.storage.db.MusicDatabase_Impl;

/**
 * Builds the database's LikeDaoImpl when its lazy field is first read. Kind 0 is the only kind.
 */
public final class LikeDaoInitializer implements Function0<LikeDaoImpl> {
    public final int kind;
    public final MusicDatabase_Impl database;

    public LikeDaoInitializer(int kind, MusicDatabase_Impl database) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final LikeDaoImpl invoke() {
        return new LikeDaoImpl(this.database);
    }
}
