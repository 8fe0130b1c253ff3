/*
 * Contract for user-made playlists and their songs: create a playlist and get back a long, add or
 * remove songs, count and list them, list all playlists, and read or change a playlist's cover and
 * name.
 */
package app.db;

import app.music.entity.UserPlaylistEntity;
import app.music.entity.UserPlaylistSongEntity;

import java.util.ArrayList;
import java.util.List;

public interface UserPlaylistDao {
   long insertPlaylist(final UserPlaylistEntity playlist);
   void insertSongs(final ArrayList songs);
   void deletePlaylist(final long playlistId);
   void removeSong(final long playlistId , final String uniqueId);
   int countSongs(final long playlistId);
   List < UserPlaylistEntity > getAll();
   List < UserPlaylistSongEntity > getSongs(final long playlistId);
   void updateCover(final long id , final String cover);
   void renamePlaylist(final long id , final String name);
   String getCover(final long id);
}
