package app.config;

import c5.c0_2;

import h5.h_2;

import me.brinobex.music.storage.db.MusicDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Describes the six music tables: a() creates them, b() drops them, and g() checks a live database
 * against the same definitions. All three must change together.
 */
public final class MusicDatabaseOpenCallback extends c0_2 {
   public final MusicDatabase_Impl database;

   public MusicDatabaseOpenCallback(MusicDatabase_Impl database) {
      // The first string must equal the identity_hash that a() writes into room_master_table. A
      // schema change that updates one without the other leaves them out of step.
      super("54ddfe578991f4b9d32c5e0a6379ba0f", 4, "b5af5bdb39d8aca3420fd7cccdab2895");
      this.database = database;
   }

   @Override
   public final void e(j5.b_2 connection) {
   }

   @Override
   public final void f(j5.b_2 connection) {
      h5.b_2.a(connection);
   }

   @Override
   public final void d(j5.b_2 connection) {
      this.database.o(connection);
   }

   @Override
   public final void c(j5.b_2 connection) {
   }

   /**
    * Drops all six tables. IF EXISTS lets this run when some were never created. room_master_table
    * is left in place.
    */
   @Override
   public final void b(j5.b_2 connection) {
      j5.a_2.a(connection, "DROP TABLE IF EXISTS `play_list`");
      j5.a_2.a(connection, "DROP TABLE IF EXISTS `like_song`");
      j5.a_2.a(connection, "DROP TABLE IF EXISTS `history_song`");
      j5.a_2.a(connection, "DROP TABLE IF EXISTS `user_playlist`");
      j5.a_2.a(connection, "DROP TABLE IF EXISTS `user_playlist_song`");
      j5.a_2.a(connection, "DROP TABLE IF EXISTS `download_song`");
   }

   /**
    * Every statement uses IF NOT EXISTS, so on a database that already has some tables this only
    * adds the missing ones. The identity hash is written last, so if an earlier statement throws,
    * no hash row is stored.
    */
   @Override
   public final void a(j5.b_2 connection) {
      // Keyed by the text unique_id, so song_id may repeat. uri defaults to '' when an insert
      // omits it, and g() expects that same default.
      j5.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `play_list` (`type` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `album` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_cover` TEXT NOT NULL, `duration` INTEGER NOT NULL, `uri` TEXT NOT NULL DEFAULT '', `path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `unique_id` TEXT NOT NULL, PRIMARY KEY(`unique_id`))");
      // These three indexes exist only on play_list. g() lists them under the same names, so both
      // places must be kept in step.
      j5.a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_play_list_title` ON `play_list` (`title`)");
      j5.a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_play_list_artist` ON `play_list` (`artist`)");
      j5.a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_play_list_album` ON `play_list` (`album`)");
      // Keyed by song_id, so only one row can exist per song_id. Unlike the other song tables, uri
      // has no default and there are no artist_id or album_id columns.
      j5.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `like_song` (`song_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `album_cover` TEXT NOT NULL, `duration` INTEGER NOT NULL, `uri` TEXT NOT NULL, `path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, PRIMARY KEY(`song_id`))");
      j5.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `history_song` (`play_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `album` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_cover` TEXT NOT NULL, `duration` INTEGER NOT NULL, `uri` TEXT NOT NULL DEFAULT '', `path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `unique_id` TEXT NOT NULL, PRIMARY KEY(`unique_id`))");
      // AUTOINCREMENT stops SQLite from reusing the ids of deleted playlists.
      j5.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `user_playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
      // The composite key lets one unique_id appear in many playlists but only once in each. No
      // foreign key ties playlist_id to user_playlist, so removing a playlist does not remove its
      // rows here.
      j5.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `user_playlist_song` (`playlist_id` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `album` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_cover` TEXT NOT NULL, `duration` INTEGER NOT NULL, `uri` TEXT NOT NULL DEFAULT '', `path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `unique_id` TEXT NOT NULL, PRIMARY KEY(`playlist_id`, `unique_id`))");
      j5.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `download_song` (`quality` TEXT NOT NULL, `add_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `album` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_cover` TEXT NOT NULL, `duration` INTEGER NOT NULL, `uri` TEXT NOT NULL DEFAULT '', `path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `unique_id` TEXT NOT NULL, PRIMARY KEY(`unique_id`))");
      j5.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // The fixed id 42 keeps a single row. INSERT OR REPLACE overwrites that row rather than
      // adding another.
      j5.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '54ddfe578991f4b9d32c5e0a6379ba0f')");
   }

   /**
    * Compares each table with the definition a() creates, in the same order, and returns on the
    * first mismatch. The result carries the table name, its entity class, and both the expected
    * and found forms. Only when all six tables match does it return a null message with true.
    */
   @Override
   public final c0_2.a_2 g(j5.b_2 connection) {
      // Each column's first argument matches its place in the PRIMARY KEY clause of a(): 0 for
      // columns outside the key, and 1 for unique_id here.
      Map<String, h_2.a_2> columns = new LinkedHashMap<>();
      columns.put("type", new h_2.a_2(0, 1, "type", "INTEGER", (String)null, true));
      columns.put("song_id", new h_2.a_2(0, 1, "song_id", "INTEGER", (String)null, true));
      columns.put("title", new h_2.a_2(0, 1, "title", "TEXT", (String)null, true));
      columns.put("artist", new h_2.a_2(0, 1, "artist", "TEXT", (String)null, true));
      columns.put("artist_id", new h_2.a_2(0, 1, "artist_id", "INTEGER", (String)null, true));
      columns.put("album", new h_2.a_2(0, 1, "album", "TEXT", (String)null, true));
      columns.put("album_id", new h_2.a_2(0, 1, "album_id", "INTEGER", (String)null, true));
      columns.put("album_cover", new h_2.a_2(0, 1, "album_cover", "TEXT", (String)null, true));
      columns.put("duration", new h_2.a_2(0, 1, "duration", "INTEGER", (String)null, true));
      // The "''" default must match DEFAULT '' in the CREATE statement, or the check fails on an
      // otherwise correct table.
      columns.put("uri", new h_2.a_2(0, 1, "uri", "TEXT", "''", true));
      columns.put("path", new h_2.a_2(0, 1, "path", "TEXT", (String)null, true));
      columns.put("file_name", new h_2.a_2(0, 1, "file_name", "TEXT", (String)null, true));
      columns.put("file_size", new h_2.a_2(0, 1, "file_size", "INTEGER", (String)null, true));
      columns.put("unique_id", new h_2.a_2(1, 1, "unique_id", "TEXT", (String)null, true));
      Set foreignKeys = new LinkedHashSet<>();
      Set<h_2.d_2> indices = new LinkedHashSet<>();
      // The index names and column lists must equal the CREATE INDEX statements in a().
      indices.add(new h_2.d_2("index_play_list_title", false, h0.i_2.r("title"), h0.i_2.r("ASC")));
      indices.add(new h_2.d_2("index_play_list_artist", false, h0.i_2.r("artist"), h0.i_2.r("ASC")));
      indices.add(new h_2.d_2("index_play_list_album", false, h0.i_2.r("album"), h0.i_2.r("ASC")));
      h_2 playListExpected = new h_2("play_list", columns, foreignKeys, indices);
      h_2 playListFound = h_2.b_2.a(connection, "play_list");
      if (!playListExpected.equals(playListFound)) {
         return new c0_2.a_2("play_list(me.brinobex.music.storage.db.entity.SongEntity).\n Expected:\n" + playListExpected + "\n Found:\n" + playListFound, false);
      } else {
         columns = new LinkedHashMap<>();
         columns.put("song_id", new h_2.a_2(1, 1, "song_id", "INTEGER", (String)null, true));
         columns.put("type", new h_2.a_2(0, 1, "type", "INTEGER", (String)null, true));
         columns.put("title", new h_2.a_2(0, 1, "title", "TEXT", (String)null, true));
         columns.put("artist", new h_2.a_2(0, 1, "artist", "TEXT", (String)null, true));
         columns.put("album", new h_2.a_2(0, 1, "album", "TEXT", (String)null, true));
         columns.put("album_cover", new h_2.a_2(0, 1, "album_cover", "TEXT", (String)null, true));
         columns.put("duration", new h_2.a_2(0, 1, "duration", "INTEGER", (String)null, true));
         // There is no default here, matching the like_song CREATE statement, which gives uri
         // none.
         columns.put("uri", new h_2.a_2(0, 1, "uri", "TEXT", (String)null, true));
         columns.put("path", new h_2.a_2(0, 1, "path", "TEXT", (String)null, true));
         columns.put("file_name", new h_2.a_2(0, 1, "file_name", "TEXT", (String)null, true));
         columns.put("file_size", new h_2.a_2(0, 1, "file_size", "INTEGER", (String)null, true));
         columns.put("add_time", new h_2.a_2(0, 1, "add_time", "INTEGER", (String)null, true));
         foreignKeys = new LinkedHashSet<>();
         indices = new LinkedHashSet<>();
         h_2 likeSongExpected = new h_2("like_song", columns, foreignKeys, indices);
         h_2 likeSongFound = h_2.b_2.a(connection, "like_song");
         if (!likeSongExpected.equals(likeSongFound)) {
            return new c0_2.a_2("like_song(me.brinobex.music.storage.db.entity.LikeSongEntity).\n Expected:\n" + likeSongExpected + "\n Found:\n" + likeSongFound, false);
         } else {
            columns = new LinkedHashMap<>();
            columns.put("play_time", new h_2.a_2(0, 1, "play_time", "INTEGER", (String)null, true));
            columns.put("type", new h_2.a_2(0, 1, "type", "INTEGER", (String)null, true));
            columns.put("song_id", new h_2.a_2(0, 1, "song_id", "INTEGER", (String)null, true));
            columns.put("title", new h_2.a_2(0, 1, "title", "TEXT", (String)null, true));
            columns.put("artist", new h_2.a_2(0, 1, "artist", "TEXT", (String)null, true));
            columns.put("artist_id", new h_2.a_2(0, 1, "artist_id", "INTEGER", (String)null, true));
            columns.put("album", new h_2.a_2(0, 1, "album", "TEXT", (String)null, true));
            columns.put("album_id", new h_2.a_2(0, 1, "album_id", "INTEGER", (String)null, true));
            columns.put("album_cover", new h_2.a_2(0, 1, "album_cover", "TEXT", (String)null, true));
            columns.put("duration", new h_2.a_2(0, 1, "duration", "INTEGER", (String)null, true));
            columns.put("uri", new h_2.a_2(0, 1, "uri", "TEXT", "''", true));
            columns.put("path", new h_2.a_2(0, 1, "path", "TEXT", (String)null, true));
            columns.put("file_name", new h_2.a_2(0, 1, "file_name", "TEXT", (String)null, true));
            columns.put("file_size", new h_2.a_2(0, 1, "file_size", "INTEGER", (String)null, true));
            columns.put("unique_id", new h_2.a_2(1, 1, "unique_id", "TEXT", (String)null, true));
            foreignKeys = new LinkedHashSet<>();
            indices = new LinkedHashSet<>();
            h_2 historySongExpected = new h_2("history_song", columns, foreignKeys, indices);
            h_2 historySongFound = h_2.b_2.a(connection, "history_song");
            if (!historySongExpected.equals(historySongFound)) {
               return new c0_2.a_2("history_song(me.brinobex.music.storage.db.entity.HistorySongEntity).\n Expected:\n" + historySongExpected + "\n Found:\n" + historySongFound, false);
            } else {
               columns = new LinkedHashMap<>();
               columns.put("id", new h_2.a_2(1, 1, "id", "INTEGER", (String)null, true));
               columns.put("name", new h_2.a_2(0, 1, "name", "TEXT", (String)null, true));
               columns.put("cover", new h_2.a_2(0, 1, "cover", "TEXT", (String)null, true));
               columns.put("create_time", new h_2.a_2(0, 1, "create_time", "INTEGER", (String)null, true));
               foreignKeys = new LinkedHashSet<>();
               indices = new LinkedHashSet<>();
               h_2 userPlaylistExpected = new h_2("user_playlist", columns, foreignKeys, indices);
               h_2 userPlaylistFound = h_2.b_2.a(connection, "user_playlist");
               if (!userPlaylistExpected.equals(userPlaylistFound)) {
                  return new c0_2.a_2("user_playlist(me.brinobex.music.storage.db.entity.UserPlaylistEntity).\n Expected:\n" + userPlaylistExpected + "\n Found:\n" + userPlaylistFound, false);
               } else {
                  columns = new LinkedHashMap<>();
                  // Key positions follow PRIMARY KEY(playlist_id, unique_id): playlist_id is 1 and
                  // unique_id is 2 below.
                  columns.put("playlist_id", new h_2.a_2(1, 1, "playlist_id", "INTEGER", (String)null, true));
                  columns.put("add_time", new h_2.a_2(0, 1, "add_time", "INTEGER", (String)null, true));
                  columns.put("type", new h_2.a_2(0, 1, "type", "INTEGER", (String)null, true));
                  columns.put("song_id", new h_2.a_2(0, 1, "song_id", "INTEGER", (String)null, true));
                  columns.put("title", new h_2.a_2(0, 1, "title", "TEXT", (String)null, true));
                  columns.put("artist", new h_2.a_2(0, 1, "artist", "TEXT", (String)null, true));
                  columns.put("artist_id", new h_2.a_2(0, 1, "artist_id", "INTEGER", (String)null, true));
                  columns.put("album", new h_2.a_2(0, 1, "album", "TEXT", (String)null, true));
                  columns.put("album_id", new h_2.a_2(0, 1, "album_id", "INTEGER", (String)null, true));
                  columns.put("album_cover", new h_2.a_2(0, 1, "album_cover", "TEXT", (String)null, true));
                  columns.put("duration", new h_2.a_2(0, 1, "duration", "INTEGER", (String)null, true));
                  columns.put("uri", new h_2.a_2(0, 1, "uri", "TEXT", "''", true));
                  columns.put("path", new h_2.a_2(0, 1, "path", "TEXT", (String)null, true));
                  columns.put("file_name", new h_2.a_2(0, 1, "file_name", "TEXT", (String)null, true));
                  columns.put("file_size", new h_2.a_2(0, 1, "file_size", "INTEGER", (String)null, true));
                  columns.put("unique_id", new h_2.a_2(2, 1, "unique_id", "TEXT", (String)null, true));
                  foreignKeys = new LinkedHashSet<>();
                  indices = new LinkedHashSet<>();
                  h_2 userPlaylistSongExpected = new h_2("user_playlist_song", columns, foreignKeys, indices);
                  h_2 userPlaylistSongFound = h_2.b_2.a(connection, "user_playlist_song");
                  if (!userPlaylistSongExpected.equals(userPlaylistSongFound)) {
                     return new c0_2.a_2("user_playlist_song(me.brinobex.music.storage.db.entity.UserPlaylistSongEntity).\n Expected:\n" + userPlaylistSongExpected + "\n Found:\n" + userPlaylistSongFound, false);
                  } else {
                     columns = new LinkedHashMap<>();
                     columns.put("quality", new h_2.a_2(0, 1, "quality", "TEXT", (String)null, true));
                     columns.put("add_time", new h_2.a_2(0, 1, "add_time", "INTEGER", (String)null, true));
                     columns.put("type", new h_2.a_2(0, 1, "type", "INTEGER", (String)null, true));
                     columns.put("song_id", new h_2.a_2(0, 1, "song_id", "INTEGER", (String)null, true));
                     columns.put("title", new h_2.a_2(0, 1, "title", "TEXT", (String)null, true));
                     columns.put("artist", new h_2.a_2(0, 1, "artist", "TEXT", (String)null, true));
                     columns.put("artist_id", new h_2.a_2(0, 1, "artist_id", "INTEGER", (String)null, true));
                     columns.put("album", new h_2.a_2(0, 1, "album", "TEXT", (String)null, true));
                     columns.put("album_id", new h_2.a_2(0, 1, "album_id", "INTEGER", (String)null, true));
                     columns.put("album_cover", new h_2.a_2(0, 1, "album_cover", "TEXT", (String)null, true));
                     columns.put("duration", new h_2.a_2(0, 1, "duration", "INTEGER", (String)null, true));
                     columns.put("uri", new h_2.a_2(0, 1, "uri", "TEXT", "''", true));
                     columns.put("path", new h_2.a_2(0, 1, "path", "TEXT", (String)null, true));
                     columns.put("file_name", new h_2.a_2(0, 1, "file_name", "TEXT", (String)null, true));
                     columns.put("file_size", new h_2.a_2(0, 1, "file_size", "INTEGER", (String)null, true));
                     columns.put("unique_id", new h_2.a_2(1, 1, "unique_id", "TEXT", (String)null, true));
                     foreignKeys = new LinkedHashSet<>();
                     indices = new LinkedHashSet<>();
                     h_2 downloadSongExpected = new h_2("download_song", columns, foreignKeys, indices);
                     h_2 downloadSongFound = h_2.b_2.a(connection, "download_song");
                     // download_song is checked last, so passing it means every table matched.
                     return !downloadSongExpected.equals(downloadSongFound) ? new c0_2.a_2("download_song(me.brinobex.music.storage.db.entity.DownloadSongEntity).\n Expected:\n" + downloadSongExpected + "\n Found:\n" + downloadSongFound, false) : new c0_2.a_2((String)null, true);
                  }
               }
            }
         }
      }
   }
}
