package app.db;

import androidx.datastore.preferences.protobuf.q_2;

import app.music.entity.DownloadSongEntity;
import app.music.entity.SongEntity;

import j5.d_2;

public final class SongInsertAdapter extends q_2 {
    /**
     * Bind indexes 1 to 16 follow the column list in c(); changing either side requires the same
     * change on the other.
     */
    public final void a(d_2 statement, Object obj) {
        DownloadSongEntity downloadSongEntity = (DownloadSongEntity) obj;
        statement.getClass();
        downloadSongEntity.getClass();
        statement.V(downloadSongEntity.quality, 1);
        statement.d(2, downloadSongEntity.addTime);
        SongEntity songEntity = downloadSongEntity.song;
        statement.d(3, songEntity.type);
        statement.d(4, songEntity.songId);
        statement.V(songEntity.title, 5);
        statement.V(songEntity.artist, 6);
        statement.d(7, songEntity.artistId);
        statement.V(songEntity.album, 8);
        statement.d(9, songEntity.albumId);
        statement.V(songEntity.albumCover, 10);
        statement.d(11, songEntity.duration);
        statement.V(songEntity.uri, 12);
        statement.V(songEntity.path, 13);
        statement.V(songEntity.fileName, 14);
        statement.d(15, songEntity.fileSize);
        statement.V(songEntity.key, 16);
    }

    public final String c() {
        // OR REPLACE overwrites a conflicting row instead of failing the insert.
        return "INSERT OR REPLACE INTO `download_song` (`quality`,`add_time`,`type`,`song_id`,`title`,`artist`,`artist_id`,`album`,`album_id`,`album_cover`,`duration`,`uri`,`path`,`file_name`,`file_size`,`unique_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
