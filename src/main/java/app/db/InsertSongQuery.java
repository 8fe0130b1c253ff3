/*
 * Inserts one DownloadSongEntity by passing it to the DAO's SongInsertAdapter on the given
 * connection, then returns Unit. DownloadSongDaoImpl.insert runs it as a writable transaction.
 */
package app.db;

import app.music.entity.DownloadSongEntity;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class InsertSongQuery implements Function1 {

    public final DownloadSongDaoImpl impl;
    public final DownloadSongEntity song;

    public InsertSongQuery(DownloadSongDaoImpl daoImpl, DownloadSongEntity songEntity) {
        this.impl = daoImpl;
        this.song = songEntity;
    }

    @Override
    public final Object invoke(Object input) {
        SQLiteConnection db = (SQLiteConnection) input;
        db.getClass();
        // The adapter prepares its INSERT OR REPLACE statement, binds the sixteen values and
        // executes it.
        this.impl.insertAdapter.insert(db, this.song);
        return Unit.INSTANCE;
    }
}
