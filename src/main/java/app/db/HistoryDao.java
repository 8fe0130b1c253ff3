/*
 * Declares paged listing, insertion, counting and removal operations for history song entries.
 */
package app.db;

import app.music.entity.HistorySongEntity;

import java.util.List;

public interface HistoryDao {

    List<HistorySongEntity> getPage(int page);

    void insert(HistorySongEntity song);

    int count();

    void delete(String id);

    void deleteAll();

    void clear();
}
