package app.db;

import app.music.entity.DownloadSongEntity;

import c5.u_2;

import h5.b_2;

import java.util.List;

public final class DownloadSongDaoImpl implements DownloadSongDao {

    public final u_2 database;
    public final SongInsertAdapter insertAdapter;

    public DownloadSongDaoImpl(u_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new SongInsertAdapter();
    }

    public final List<DownloadSongEntity> getAll() {
        DownloadSongQuery query = new DownloadSongQuery(0);
        return (List) b_2.b(this.database, true, false, query);
    }

    public final void insert(DownloadSongEntity songEntity) {
        InsertSongQuery query = new InsertSongQuery(this, songEntity);
        b_2.b(this.database, false, true, query);
    }

    public final List<String> getUniqueIds() {
        GetDownloadSongIdsQuery query = new GetDownloadSongIdsQuery();
        return (List) b_2.b(this.database, true, false, query);
    }

    public final int count() {
        CountDownloadSongsQuery query = new CountDownloadSongsQuery();
        // The query always returns an Integer, so the Number cast and unboxing never see null.
        return ((Number) b_2.b(this.database, true, false, query)).intValue();
    }

    public final void delete(String uniqueId) {
        // A null id throws NullPointerException here, before any query is built.
        uniqueId.getClass();
        DeleteDownloadSongQuery query = new DeleteDownloadSongQuery(uniqueId);
        b_2.b(this.database, false, true, query);
    }
}
