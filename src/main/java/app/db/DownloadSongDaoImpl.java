/*
 * Implements DownloadSongDao by wrapping each operation in a query object and running it
 * synchronously through DBUtil.performBlocking. Reads are passed as read-only without a
 * transaction. Writes are passed as writable inside a transaction.
 */
package app.db;

import app.music.entity.DownloadSongEntity;

import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;

import java.util.List;

public final class DownloadSongDaoImpl implements DownloadSongDao {

    public final RoomDatabase database;
    /**
     * Shared with InsertSongQuery, which uses it to prepare and bind the INSERT OR REPLACE
     * statement.
     */
    public final SongInsertAdapter insertAdapter;

    public DownloadSongDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new SongInsertAdapter();
    }

    public final List<DownloadSongEntity> getAll() {
        // Kind 0 selects the download_song listing, newest add_time first.
        DownloadSongQuery query = new DownloadSongQuery(0);
        return (List) DBUtil.performBlocking(this.database, true, false, query);
    }

    public final void insert(DownloadSongEntity songEntity) {
        InsertSongQuery query = new InsertSongQuery(this, songEntity);
        DBUtil.performBlocking(this.database, false, true, query);
    }

    public final List<String> getUniqueIds() {
        GetDownloadSongIdsQuery query = new GetDownloadSongIdsQuery();
        return (List) DBUtil.performBlocking(this.database, true, false, query);
    }

    public final int count() {
        CountDownloadSongsQuery query = new CountDownloadSongsQuery();
        return ((Number) DBUtil.performBlocking(this.database, true, false, query)).intValue();
    }

    public final void delete(String uniqueId) {
        // Throws NullPointerException for a null id before any query object is built.
        uniqueId.getClass();
        DeleteDownloadSongQuery query = new DeleteDownloadSongQuery(uniqueId);
        DBUtil.performBlocking(this.database, false, true, query);
    }
}
