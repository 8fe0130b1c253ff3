package app.config;

import app.db.HistoryDaoImpl;

import kotlin.jvm.functions.Function0;

import me.brinobex.music.storage.db.MusicDatabase_Impl;

/**
 * Builds the database's HistoryDaoImpl when its lazy field is first read. Kind 0 is the only kind.
 */
public final class HistoryDaoInitializer implements Function0<HistoryDaoImpl> {
    public final int kind;
    public final MusicDatabase_Impl database;

    public HistoryDaoInitializer(int kind, MusicDatabase_Impl database) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final HistoryDaoImpl invoke() {
        return new HistoryDaoImpl(this.database);
    }
}
