/*
 * Declares the Room database as an abstract type whose five abstract getters each hand out one
 * data-access object; a concrete subclass supplies the instances.
 */
package me.brinobex.music.storage.db;

import androidx.room.RoomDatabase;

import app.db.DownloadSongDao;
import app.db.HistoryDao;
import app.db.LikeDao;
import app.db.PlayListDao;
import app.db.UserPlaylistDao;

public abstract class MusicDatabase extends RoomDatabase {

    public abstract PlayListDao getPlayListDao();

    public abstract LikeDao getLikeDao();

    public abstract HistoryDao getHistoryDao();

    public abstract UserPlaylistDao getUserPlaylistDao();

    public abstract DownloadSongDao getDownloadSongDao();
}
