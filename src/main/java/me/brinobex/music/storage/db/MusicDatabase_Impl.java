package me.brinobex.music.storage.db;

import c5.d0_2;
import c5.i_2;

import app.config.CreateHistoryTableMigration;
import app.config.CreateLikeSongTableMigration;
import app.config.HistoryDaoInitializer;
import app.config.LikeDaoInitializer;
import app.config.MusicDatabaseOpenCallback;
import app.config.PlayListUriMigration;
import app.config.UserPlaylistDaoInitializer;

import app.db.DownloadSongDao;
import app.db.DownloadSongDaoImpl;
import app.db.HistoryDao;
import app.db.LikeDao;
import app.db.PlayListDao;
import app.db.PlayListDaoImpl;
import app.db.UserPlaylistDao;

import hb.n_2;

import ib.x_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import wb.u_2;

/**
 * Each DAO field is built from an initializer that captures this database.
 */
public final class MusicDatabase_Impl extends MusicDatabase {
    public final n_2 _userPlaylistDao;
    public final n_2 _historyDao;
    public final n_2 _likeDao;
    public final n_2 _downloadSongDao;
    public final n_2 _playListDao;

    public MusicDatabase_Impl() {
        this._userPlaylistDao = new n_2<>(new UserPlaylistDaoInitializer(0, this));
        this._historyDao = new n_2<>(new HistoryDaoInitializer(0, this));
        this._likeDao = new n_2<>(new LikeDaoInitializer(0, this));
        // The lambda does not run in the constructor, so no DownloadSongDaoImpl is created here.
        vb.a_2 downloadSongDaoInitializer = () -> new DownloadSongDaoImpl(this);
        this._downloadSongDao = new n_2<>(downloadSongDaoInitializer);
        vb.a_2 playListDaoInitializer = () -> new PlayListDaoImpl(this);
        this._playListDao = new n_2<>(playListDaoInitializer);
    }

    @Override
    public final List d(LinkedHashMap autoMigrationSpecs) {
        // Steps form one unbroken chain from version 1 to 4, each end matching the next start; a
        // new version needs a step starting at 4.
        ArrayList migrations = new ArrayList<>();
        migrations.add(new PlayListUriMigration(1, 2));
        migrations.add(new CreateLikeSongTableMigration(2, 3));
        migrations.add(new CreateHistoryTableMigration(3, 4));
        return migrations;
    }

    @Override
    public final i_2 e() {
        LinkedHashMap implicitReferenceId = new LinkedHashMap<>();
        LinkedHashMap customReferenceId = new LinkedHashMap<>();
        // Six table names are passed, and both reference maps start empty.
        return new i_2(this, implicitReferenceId, customReferenceId, "play_list", "like_song", "history_song", "user_playlist", "user_playlist_song", "download_song");
    }

    @Override
    public final d0_2 f() {
        return new MusicDatabaseOpenCallback(this);
    }

    @Override
    public final Set<cc.b_2<Object>> k() {
        return new LinkedHashSet<>();
    }

    @Override
    public final LinkedHashMap l() {
        // One entry per DAO type, all with the same value; the five keys mirror the five getters
        // below.
        LinkedHashMap map = new LinkedHashMap<>();
        map.put(u_2.a(UserPlaylistDao.class), x_2.c);
        map.put(u_2.a(HistoryDao.class), x_2.c);
        map.put(u_2.a(LikeDao.class), x_2.c);
        map.put(u_2.a(DownloadSongDao.class), x_2.c);
        map.put(u_2.a(PlayListDao.class), x_2.c);
        return map;
    }

    @Override
    public final PlayListDao getPlayListDao() {
        // The cast holds only while this field's initializer builds a PlayListDao.
        return (PlayListDao) this._playListDao.getValue();
    }

    @Override
    public final LikeDao getLikeDao() {
        return (LikeDao) this._likeDao.getValue();
    }

    @Override
    public final HistoryDao getHistoryDao() {
        return (HistoryDao) this._historyDao.getValue();
    }

    @Override
    public final UserPlaylistDao getUserPlaylistDao() {
        return (UserPlaylistDao) this._userPlaylistDao.getValue();
    }

    @Override
    public final DownloadSongDao getDownloadSongDao() {
        return (DownloadSongDao) this._downloadSongDao.getValue();
    }
}
