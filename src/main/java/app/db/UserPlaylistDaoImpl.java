package app.db;

import app.database.Database;
import app.dbutil.DbUtil;
import app.effect.EffectDispatcher;
import app.music.entity.UserPlaylistEntity;
import app.music.entity.UserPlaylistSongEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call wraps one task and runs it through DbUtil.perform. Reads pass (true, false) and writes
 * pass (false, true).
 */
public final class UserPlaylistDaoImpl implements UserPlaylistDao {
   public final Database __db;

   public final UserPlaylistInsertAdapter __insertAdapterOfUserPlaylistEntity;

   public final UserPlaylistSongInsertAdapter __insertAdapterOfUserPlaylistSongEntity;

   /**
    * Both insert adapters are built once here and reused by every insert task holding this DAO.
    */
   public UserPlaylistDaoImpl(Database __db) {
      this.__db = __db;
      this.__insertAdapterOfUserPlaylistEntity = new UserPlaylistInsertAdapter();
      this.__insertAdapterOfUserPlaylistSongEntity = new UserPlaylistSongInsertAdapter();
   }

   @Override
   public long insertPlaylist(final UserPlaylistEntity playlist) {
      InsertPlaylistTransaction task = new InsertPlaylistTransaction(this, playlist);
      // The task's result is cast to Number, so the transaction must return a numeric value or
      // this throws ClassCastException.
      return ((Number) DbUtil.perform(__db, false, true, task)).longValue();
   }

   @Override
   public void insertSongs(final ArrayList songs) {
      InsertPlaylistSongsTransaction task = new InsertPlaylistSongsTransaction(this, songs);
      DbUtil.perform(__db, false, true, task);
   }

   @Override
   public void deletePlaylist(final long playlistId) {
      DeletePlaylistTransaction task = new DeletePlaylistTransaction(this, playlistId);
      DbUtil.perform(__db, false, true, task);
   }

   @Override
   public void removeSong(final long playlistId, final String uniqueId) {
      // Deletes only the row for this playlist and unique id.
      RemovePlaylistSongTransaction task = new RemovePlaylistSongTransaction(playlistId, uniqueId);
      DbUtil.perform(__db, false, true, task);
   }

   @Override
   public int countSongs(final long playlistId) {
      CountPlaylistSongsTransaction task = new CountPlaylistSongsTransaction(playlistId);
      // Same Number cast as insertPlaylist. intValue() truncates a count beyond int range.
      return ((Number) DbUtil.perform(__db, true, false, task)).intValue();
   }

   @Override
   public List < UserPlaylistEntity > getAll() {
      EffectDispatcher task = new EffectDispatcher(1);
      return (List) DbUtil.perform(__db, true, false, task);
   }

   @Override
   public List < UserPlaylistSongEntity > getSongs(final long playlistId) {
      QueryPlaylistSongsTransaction task = new QueryPlaylistSongsTransaction(playlistId);
      return (List) DbUtil.perform(__db, true, false, task);
   }

   @Override
   public void updateCover(final long id, final String cover) {
      UpdatePlaylistCoverTransaction task = new UpdatePlaylistCoverTransaction(id, cover);
      DbUtil.perform(__db, false, true, task);
   }

   @Override
   public void renamePlaylist(final long id, final String name) {
      RenamePlaylistTransaction task = new RenamePlaylistTransaction(id, name);
      DbUtil.perform(__db, false, true, task);
   }

   @Override
   public String getCover(final long id) {
      QueryPlaylistCoverTransaction task = new QueryPlaylistCoverTransaction(id);
      return (String) DbUtil.perform(__db, true, false, task);
   }
}
