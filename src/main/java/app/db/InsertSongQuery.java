package app.db;

import app.music.entity.DownloadSongEntity;

import j5.b_2;

import vb.l_2;

import hb.t_2;

public final class InsertSongQuery implements l_2 {

    public final DownloadSongDaoImpl impl;
    public final DownloadSongEntity song;

    public InsertSongQuery(DownloadSongDaoImpl daoImpl, DownloadSongEntity songEntity) {
        this.impl = daoImpl;
        this.song = songEntity;
    }

    @Override
    public final Object b(Object input) {
        b_2 db = (b_2) input;
        db.getClass();
        // Writes go through the adapter's INSERT OR REPLACE, so a conflicting row is replaced
        // rather than failing.
        this.impl.insertAdapter.g(db, this.song);
        return t_2.a;
    }
}
