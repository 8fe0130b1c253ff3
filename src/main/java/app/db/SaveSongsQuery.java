/*
 * Inserts a list of playlist song entries with one call to the DAO's playlist-song insert adapter
 * on the given connection, then returns Unit.
 */
package app.db;

import java.util.ArrayList;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class SaveSongsQuery implements Function1 {

    public final UserPlaylistDaoImpl impl;
    /**
     * Raw list, passed unchanged to the adapter on each invoke.
     */
    public final ArrayList songs;

    public SaveSongsQuery(UserPlaylistDaoImpl daoImpl, ArrayList arrayList) {
        this.impl = daoImpl;
        this.songs = arrayList;
    }

    @Override
    public final Object invoke(Object input) {
        SQLiteConnection db = (SQLiteConnection) input;
        db.getClass();
        this.impl.__insertAdapterOfUserPlaylistSongEntity.insert(db, this.songs);
        return Unit.INSTANCE;
    }
}
