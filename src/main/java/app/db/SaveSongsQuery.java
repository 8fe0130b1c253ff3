package app.db;

import java.util.ArrayList;

import hb.t_2;

import j5.b_2;

import vb.l_2;

public final class SaveSongsQuery implements l_2 {

    public final UserPlaylistDaoImpl impl;
    public final ArrayList songs;

    public SaveSongsQuery(UserPlaylistDaoImpl daoImpl, ArrayList arrayList) {
        this.impl = daoImpl;
        this.songs = arrayList;
    }

    @Override
    public final Object b(Object input) {
        b_2 db = (b_2) input;
        db.getClass();
        // Every song in the list is inserted through the adapter in one call on the given
        // connection.
        this.impl.userPlaylistSongInsertAdapter.h(db, this.songs);
        return t_2.a;
    }
}
