/*
 * Download song operations: listing, inserting, reading ids, counting and deleting by id.
 */
package app.db;

import app.music.entity.DownloadSongEntity;

import java.util.List;

public interface DownloadSongDao {

    List<DownloadSongEntity> getAll();

    void insert(DownloadSongEntity song);

    List<String> getUniqueIds();

    int count();

    void delete(String id);
}
