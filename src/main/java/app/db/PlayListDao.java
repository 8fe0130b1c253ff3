/*
 * Contract for the play_list table: add or remove one song, add many, read them all, and empty it.
 */
package app.db;

import app.music.entity.SongEntity;

import java.util.ArrayList;
import java.util.List;

public interface PlayListDao {
   void insert(final SongEntity song);
   void delete(final SongEntity song);
   List < SongEntity > getAll();
   void clear();
   void insertAll(final ArrayList songs);
}
