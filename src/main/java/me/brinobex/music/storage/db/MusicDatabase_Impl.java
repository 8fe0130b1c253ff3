/*
 * Concrete Room database behind MusicDatabase. Each of its five DAOs is built lazily on the first
 * call to its getter and then reused. It declares three auto migrations that step the schema from
 * version 1 to 4, and it names six tables for invalidation tracking and for clearing. Opening is
 * handed to MusicDatabaseOpenCallback, which receives this instance.
 */
package me.brinobex.music.storage.db;

import androidx.room.RoomOpenDelegateMarker;
import androidx.room.InvalidationTracker;

import app.config.CreateHistoryTableMigration;
import app.config.CreateLikeSongTableMigration;
import app.config.AboutProvider;
import app.config.SettingsProvider;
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

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.SQLiteConnection;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Reflection;

public final class MusicDatabase_Impl extends MusicDatabase {
    /**
     * Each Lazy runs its initializer at most once, on the first getValue; kotlin's default lazy is
     * synchronized, so concurrent first calls still yield one DAO.
     */
    public final Lazy _userPlaylistDao;
    public final Lazy _historyDao;
    public final Lazy _likeDao;
    public final Lazy _downloadSongDao;
    public final Lazy _playListDao;

    public MusicDatabase_Impl() {
        // Each initializer is given this database so that the DAO it builds can run against it; no
        // DAO exists until its getter is first called.
        this._userPlaylistDao = LazyKt.lazy(new UserPlaylistDaoInitializer(0, this));
        this._historyDao = LazyKt.lazy(new AboutProvider(0, this));
        this._likeDao = LazyKt.lazy(new SettingsProvider(0, this));
        kotlin.jvm.functions.Function0 downloadSongDaoInitializer = () -> new DownloadSongDaoImpl(this);
        this._downloadSongDao = LazyKt.lazy(downloadSongDaoInitializer);
        kotlin.jvm.functions.Function0 playListDaoInitializer = () -> new PlayListDaoImpl(this);
        this._playListDao = LazyKt.lazy(playListDaoInitializer);
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        // Each migration carries its from and to versions, and Room chains them, so a version 1
        // file passes through 1→2, 2→3 and 3→4 in turn.
        ArrayList migrations = new ArrayList<>();
        migrations.add(new PlayListUriMigration(1, 2));
        migrations.add(new CreateLikeSongTableMigration(2, 3));
        migrations.add(new CreateHistoryTableMigration(3, 4));
        return migrations;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are left empty, so tracking covers only the six tables named below, with no
        // view or alias mappings.
        LinkedHashMap implicitReferenceId = new LinkedHashMap<>();
        LinkedHashMap customReferenceId = new LinkedHashMap<>();
        // The same six table names are listed in clearAllTables, so a new table has to be added in
        // both places to be tracked and cleared.
        return new InvalidationTracker(this, implicitReferenceId, customReferenceId, "play_list", "like_song", "history_song", "user_playlist", "user_playlist_song", "download_song");
    }

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new MusicDatabaseOpenCallback(this);
    }

    @Override
    public final Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        // The set is empty because none of the migrations above needs a spec class.
        return new LinkedHashSet<>();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        // Every DAO maps to an empty list, meaning none of them needs a type converter.
        LinkedHashMap map = new LinkedHashMap<>();
        map.put(Reflection.getOrCreateKotlinClass(UserPlaylistDao.class), CollectionsKt.emptyList());
        map.put(Reflection.getOrCreateKotlinClass(HistoryDao.class), CollectionsKt.emptyList());
        map.put(Reflection.getOrCreateKotlinClass(LikeDao.class), CollectionsKt.emptyList());
        map.put(Reflection.getOrCreateKotlinClass(DownloadSongDao.class), CollectionsKt.emptyList());
        map.put(Reflection.getOrCreateKotlinClass(PlayListDao.class), CollectionsKt.emptyList());
        return map;
    }

    @Override
    public final void clearAllTables() {
        // The false argument is Room's foreign-key flag, so clearing does not toggle foreign-key
        // checks around the deletes.
        super.performClear(false, "play_list", "like_song", "history_song", "user_playlist", "user_playlist_song", "download_song");
    }

    // Lets the open delegate (a separate class here) start invalidation tracking on a newly opened
    // connection; RoomDatabase keeps that method protected.
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final PlayListDao getPlayListDao() {
        // The first call constructs the DAO and later calls return that same cached instance; the
        // four getters below work the same way.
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
