/*
 * Contract for storing, removing, listing and counting liked songs, keyed by a long song id.
 */
package app.db;

import app.music.entity.LikeSongEntity;

import java.util.List;

public interface LikeDao {
   void insert(final LikeSongEntity song);
   void delete(final long songId);
   List < LikeSongEntity > getAll();
   List < Long > getIds();
   int count();
}
