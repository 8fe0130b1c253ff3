/*
 * Removes a playlist together with its songs. It runs DeletePlaylistSongsQuery and then
 * DeletePlaylistQuery, each as its own writable, transactional block on the DAO's RoomDatabase.
 */
package app.db;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class DeletePlaylistTask implements Function1 {

    public final UserPlaylistDaoImpl impl;
    public final long playlistId;

    public DeletePlaylistTask(UserPlaylistDaoImpl daoImpl, long playlistId) {
        this.impl = daoImpl;
        this.playlistId = playlistId;
    }

    @Override
    public final Object invoke(Object input) {
        SQLiteConnection sqlDatabase = (SQLiteConnection) input;
        // The connection passed in is only null-checked. Both deletes go through performBlocking
        // on impl.__db instead.
        sqlDatabase.getClass();
        RoomDatabase roomDatabase = this.impl.__db;
        DeletePlaylistSongsQuery deletePlaylistSongsQuery = new DeletePlaylistSongsQuery(this.playlistId);
        androidx.room.util.DBUtil.performBlocking(roomDatabase, false, true, deletePlaylistSongsQuery);
        // Runs second, so the playlist row is deleted only after the song delete has returned.
        DeletePlaylistQuery deletePlaylistQuery = new DeletePlaylistQuery(this.playlistId);
        androidx.room.util.DBUtil.performBlocking(roomDatabase, false, true, deletePlaylistQuery);
        return Unit.INSTANCE;
    }
}
