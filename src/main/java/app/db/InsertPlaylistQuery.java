/*
 * Inserts one user_playlist row from a UserPlaylistEntity and returns the new row id as a Long, or
 * -1 when no row changed. The entity is bound through the DAO's playlist insert adapter. The
 * statement is closed, and only then is last_insert_rowid read on the same connection.
 */
package app.db;

import app.music.entity.UserPlaylistEntity;

import androidx.room.util.SQLiteConnectionUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class InsertPlaylistQuery implements Function1 {

    public final UserPlaylistDaoImpl impl;
    public final UserPlaylistEntity playlist;

    public InsertPlaylistQuery(UserPlaylistDaoImpl daoImpl, UserPlaylistEntity entity) {
        this.impl = daoImpl;
        this.playlist = entity;
    }

    @Override
    public final Object invoke(Object obj) {
        UserPlaylistEntity entity = this.playlist;
        SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
        sqlDatabase.getClass();
        UserPlaylistInsertAdapter adapter = this.impl.__insertAdapterOfUserPlaylistEntity;
        adapter.getClass();
        SQLiteStatement compileQuery = sqlDatabase.prepare(
                "INSERT OR ABORT INTO `user_playlist` (`id`,`name`,`cover`,`create_time`) VALUES (nullif(?, 0),?,?,?)");
        try {
            adapter.bind(compileQuery, entity);
            compileQuery.step();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // closeFinally closes the statement and adds any close failure to th as
                // suppressed; th then propagates.
                kotlin.jdk7.AutoCloseableKt.closeFinally(compileQuery, th);
            }
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(compileQuery, null);
        long rowId;
        // -1 when the insert changed no row
        if (SQLiteConnectionUtil.getTotalChangedRows(sqlDatabase) == 0) {
            rowId = -1L;
        } else {
            SQLiteStatement lastInsertRowIdQuery = sqlDatabase.prepare("SELECT last_insert_rowid()");
            try {
                lastInsertRowIdQuery.step();
                rowId = lastInsertRowIdQuery.getLong(0);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    kotlin.jdk7.AutoCloseableKt.closeFinally(lastInsertRowIdQuery, th);
                }
            }
            kotlin.jdk7.AutoCloseableKt.closeFinally(lastInsertRowIdQuery, null);
        }
        return rowId;
    }
}
