/*
 * Maps a DownloadSongEntity onto the download_song INSERT OR REPLACE statement for Room's
 * EntityInsertAdapter, which prepares the SQL from createQuery and then calls bind. Placeholder
 * positions 1 to 16 in bind follow the column list in createQuery exactly. Adding or moving a
 * column means changing both together.
 */
package app.db;

import androidx.room.EntityInsertAdapter;

import app.music.entity.DownloadSongEntity;
import app.music.entity.SongEntity;

import androidx.sqlite.SQLiteStatement;

public final class SongInsertAdapter extends EntityInsertAdapter {
    public final void bind(SQLiteStatement statement, Object obj) {
        DownloadSongEntity downloadSongEntity = (DownloadSongEntity) obj;
        statement.getClass();
        downloadSongEntity.getClass();
        // quality and addTime come from the wrapper. Positions 3 to 16 come from its nested
        // SongEntity.
        statement.bindText(1, downloadSongEntity.quality);
        statement.bindLong(2, downloadSongEntity.addTime);
        SongEntity songEntity = downloadSongEntity.song;
        statement.bindLong(3, songEntity.type);
        statement.bindLong(4, songEntity.songId);
        statement.bindText(5, songEntity.title);
        statement.bindText(6, songEntity.artist);
        statement.bindLong(7, songEntity.artistId);
        statement.bindText(8, songEntity.album);
        statement.bindLong(9, songEntity.albumId);
        statement.bindText(10, songEntity.albumCover);
        statement.bindLong(11, songEntity.duration);
        statement.bindText(12, songEntity.uri);
        statement.bindText(13, songEntity.path);
        statement.bindText(14, songEntity.fileName);
        statement.bindLong(15, songEntity.fileSize);
        statement.bindText(16, songEntity.key);
    }

    public final String createQuery() {
        // OR REPLACE replaces a row that clashes on a unique or primary key instead of failing, so
        // a repeated insert overwrites the stored row.
        return "INSERT OR REPLACE INTO `download_song` (`quality`,`add_time`,`type`,`song_id`,`title`,`artist`,`artist_id`,`album`,`album_id`,`album_cover`,`duration`,`uri`,`path`,`file_name`,`file_size`,`unique_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
