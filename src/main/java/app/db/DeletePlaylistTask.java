package app.db;

import c5.u_2;

import hb.t_2;

import j5.b_2;

import vb.l_2;

public final class DeletePlaylistTask implements l_2 {

    public final UserPlaylistDaoImpl impl;
    public final long playlistId;

    public DeletePlaylistTask(UserPlaylistDaoImpl daoImpl, long playlistId) {
        this.impl = daoImpl;
        this.playlistId = playlistId;
    }

    @Override
    public final Object b(Object input) {
        b_2 sqlDatabase = (b_2) input;
        sqlDatabase.getClass();
        // The passed connection is only null-checked; both deletes run through the stored database
        // instead.
        u_2 roomDatabase = this.impl.database;
        DeletePlaylistSongsQuery deletePlaylistSongsQuery = new DeletePlaylistSongsQuery(this.playlistId);
        // Songs are deleted before the playlist row, each as its own call.
        h5.b_2.b(roomDatabase, false, true, deletePlaylistSongsQuery);
        DeletePlaylistQuery deletePlaylistQuery = new DeletePlaylistQuery(this.playlistId);
        h5.b_2.b(roomDatabase, false, true, deletePlaylistQuery);
        return t_2.a;
    }
}
