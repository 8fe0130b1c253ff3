/*
 * Implements UserPlaylistDao by building a block object for each call and running it on the Room
 * database through DBUtil.performBlocking, which waits for the block and returns its result.
 * Mutations pass false, true, meaning read-write inside a transaction; queries pass true, false,
 * meaning read-only without one. The two insert adapters are created once per DAO and held in
 * public fields.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import app.effect.EffectDispatcher;
import app.music.entity.UserPlaylistEntity;
import app.music.entity.UserPlaylistSongEntity;

import java.util.ArrayList;
import java.util.List;

public final class UserPlaylistDaoImpl implements UserPlaylistDao {
   public final RoomDatabase __db;

   /**
    * The playlist adapter uses INSERT OR ABORT, so a constraint clash raises an error instead of
    * writing the row.
    */
   public final UserPlaylistInsertAdapter __insertAdapterOfUserPlaylistEntity;

   /**
    * The song adapter uses INSERT OR IGNORE, so a row that would break a uniqueness constraint is
    * skipped without an error.
    */
   public final UserPlaylistSongInsertAdapter __insertAdapterOfUserPlaylistSongEntity;

   public UserPlaylistDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfUserPlaylistEntity = new UserPlaylistInsertAdapter();
      this.__insertAdapterOfUserPlaylistSongEntity = new UserPlaylistSongInsertAdapter();
   }

   @Override
   public long insertPlaylist(final UserPlaylistEntity playlist) {
      InsertPlaylistQuery task = new InsertPlaylistQuery(this, playlist);
      // The block's result arrives boxed and is unwrapped through Number to a long.
      return ((Number) DBUtil.performBlocking(__db, false, true, task)).longValue();
   }

   @Override
   public void insertSongs(final ArrayList songs) {
      SaveSongsQuery task = new SaveSongsQuery(this, songs);
      // All songs are written under one transaction, so an exception partway through rolls back
      // the whole batch.
      DBUtil.performBlocking(__db, false, true, task);
   }

   @Override
   public void deletePlaylist(final long playlistId) {
      DeletePlaylistTask task = new DeletePlaylistTask(this, playlistId);
      DBUtil.performBlocking(__db, false, true, task);
   }

   @Override
   public void removeSong(final long playlistId, final String uniqueId) {
      // Deletes only the row that matches both the playlist id and the song's unique_id.
      RemovePlaylistSongTransaction task = new RemovePlaylistSongTransaction(playlistId, uniqueId);
      DBUtil.performBlocking(__db, false, true, task);
   }

   @Override
   public int countSongs(final long playlistId) {
      CountPlaylistSongsQuery task = new CountPlaylistSongsQuery(playlistId);
      // The count comes back boxed, and intValue unwraps it.
      return ((Number) DBUtil.performBlocking(__db, true, false, task)).intValue();
   }

   @Override
   public List < UserPlaylistEntity > getAll() {
      EffectDispatcher task = new EffectDispatcher(1);
      return (List) DBUtil.performBlocking(__db, true, false, task);
   }

   @Override
   public List < UserPlaylistSongEntity > getSongs(final long playlistId) {
      GetPlaylistSongsQuery task = new GetPlaylistSongsQuery(playlistId);
      return (List) DBUtil.performBlocking(__db, true, false, task);
   }

   @Override
   public void updateCover(final long id, final String cover) {
      UpdatePlaylistCoverQuery task = new UpdatePlaylistCoverQuery(id, cover);
      DBUtil.performBlocking(__db, false, true, task);
   }

   @Override
   public void renamePlaylist(final long id, final String name) {
      UpdatePlaylistNameQuery task = new UpdatePlaylistNameQuery(id, name);
      DBUtil.performBlocking(__db, false, true, task);
   }

   @Override
   public String getCover(final long id) {
      PlaylistCoverQuery task = new PlaylistCoverQuery(id);
      return (String) DBUtil.performBlocking(__db, true, false, task);
   }
}
