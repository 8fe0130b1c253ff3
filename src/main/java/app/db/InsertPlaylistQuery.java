package app.db;

import app.music.entity.UserPlaylistEntity;

import c5.x_2;

import j5.b_2;
import j5.d_2;

import vb.l_2;

public final class InsertPlaylistQuery implements l_2 {

    public final UserPlaylistDaoImpl impl;
    public final UserPlaylistEntity playlist;

    public InsertPlaylistQuery(UserPlaylistDaoImpl daoImpl, UserPlaylistEntity entity) {
        this.impl = daoImpl;
        this.playlist = entity;
    }

    @Override
    public final Object b(Object obj) {
        UserPlaylistEntity entity = this.playlist;
        b_2 sqlDatabase = (b_2) obj;
        sqlDatabase.getClass();
        UserPlaylistInsertAdapter adapter = this.impl.userPlaylistInsertAdapter;
        adapter.getClass();
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id; OR ABORT fails
        // on a conflicting id.
        d_2 compileQuery = sqlDatabase.w0(
                "INSERT OR ABORT INTO `user_playlist` (`id`,`name`,`cover`,`create_time`) VALUES (nullif(?, 0),?,?,?)");
        try {
            adapter.a(compileQuery, entity);
            compileQuery.q0();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                e0.b_2.c(compileQuery, th);
            }
        }
        e0.b_2.c(compileQuery, null);
        long rowId;
        // -1 when the insert changed no row
        if (x_2.b(sqlDatabase) == 0) {
            rowId = -1L;
        } else {
            // last_insert_rowid reads from the same connection, so no other insert may run on it
            // between the two statements.
            d_2 lastInsertRowIdQuery = sqlDatabase.w0("SELECT last_insert_rowid()");
            try {
                lastInsertRowIdQuery.q0();
                rowId = lastInsertRowIdQuery.getLong(0);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    e0.b_2.c(lastInsertRowIdQuery, th);
                }
            }
            e0.b_2.c(lastInsertRowIdQuery, null);
        }
        return rowId;
    }
}
