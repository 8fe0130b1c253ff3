/*
 * Describes the version 4 schema of the music database to Room. It creates and drops the six app
 * tables, hooks the migration and open events, and checks an existing file against the expected
 * schema. Room drives these callbacks. onValidateSchema builds one expected TableInfo per table,
 * compares it with TableInfo.read on the live connection, and stops at the first table that
 * differs. The CREATE statements in createAllTables and the column lists in onValidateSchema must
 * stay in step, because a difference in type, nullability, default or key position makes the check
 * fail.
 */
package app.config;

import androidx.room.RoomOpenDelegate;

import androidx.room.util.TableInfo;

import me.brinobex.music.storage.db.MusicDatabase_Impl;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Room open delegate bound to one generated database implementation; the only state it holds is
 * that reference.
 */
public final class MusicDatabaseOpenCallback extends RoomOpenDelegate {
   /**
    * Database whose invalidation tracker is started in onOpen.
    */
   public final MusicDatabase_Impl database;

   public MusicDatabaseOpenCallback(MusicDatabase_Impl database) {
      // Passes schema version 4 and two hash strings. The first string is the same one
      // createAllTables writes into room_master_table, so the two must be changed together.
      super(4, "54ddfe578991f4b9d32c5e0a6379ba0f", "b54aac66833f752f6727a8a57b1a0e8b");
      this.database = database;
   }

   @Override
   public final void onPostMigrate(SQLiteConnection connection) {
   }

   @Override
   public final void onPreMigrate(SQLiteConnection connection) {
      // Runs before migration steps and asks Room's DBUtil to remove its FTS sync triggers on this
      // connection.
      DBUtil.dropFtsSyncTriggers(connection);
   }

   @Override
   public final void onOpen(SQLiteConnection connection) {
      // Starts Room's table change tracking on the connection just opened, so that observers of
      // these tables can be notified of writes.
      this.database.initInvalidationTracker(connection);
   }

   @Override
   public final void onCreate(SQLiteConnection connection) {
   }

   @Override
   public final void dropAllTables(SQLiteConnection connection) {
      // Drops the same six tables that createAllTables makes. IF EXISTS keeps a file where some
      // are absent from failing. room_master_table is not dropped here.
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `play_list`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `like_song`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `history_song`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_playlist`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_playlist_song`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `download_song`");
   }

   /**
    * Creates the app tables and indexes, then records the schema hash. IF NOT EXISTS leaves an
    * already present table or index untouched rather than failing.
    */
   @Override
   public final void createAllTables(SQLiteConnection connection) {
      // play_list keys rows by the text unique_id, so inserting a song whose unique_id is already
      // present conflicts instead of adding a second row. uri defaults to an empty string.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `play_list` (`type` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `album` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_cover` TEXT NOT NULL, `duration` INTEGER NOT NULL, `uri` TEXT NOT NULL DEFAULT '', `path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `unique_id` TEXT NOT NULL, PRIMARY KEY(`unique_id`))");
      // Three single-column, non-unique indexes on title, artist and album. onValidateSchema
      // expects exactly these names and columns.
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_play_list_title` ON `play_list` (`title`)");
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_play_list_artist` ON `play_list` (`artist`)");
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_play_list_album` ON `play_list` (`album`)");
      // like_song differs from the other song tables: its key is the integer song_id, it has no
      // artist_id, album_id or unique_id, and its uri has no default.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `like_song` (`song_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `album_cover` TEXT NOT NULL, `duration` INTEGER NOT NULL, `uri` TEXT NOT NULL, `path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, PRIMARY KEY(`song_id`))");
      // history_song has the play_list columns plus play_time, is keyed on unique_id and has no
      // indexes.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `history_song` (`play_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `album` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_cover` TEXT NOT NULL, `duration` INTEGER NOT NULL, `uri` TEXT NOT NULL DEFAULT '', `path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `unique_id` TEXT NOT NULL, PRIMARY KEY(`unique_id`))");
      // AUTOINCREMENT makes SQLite assign ids that are not reused, even after the row with the
      // highest id is deleted.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
      // Composite key: one unique_id may appear once per playlist_id. For example, a song in
      // playlists 1 and 2 gives two rows, but adding it to playlist 1 a second time conflicts.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_playlist_song` (`playlist_id` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `album` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_cover` TEXT NOT NULL, `duration` INTEGER NOT NULL, `uri` TEXT NOT NULL DEFAULT '', `path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `unique_id` TEXT NOT NULL, PRIMARY KEY(`playlist_id`, `unique_id`))");
      // download_song is keyed on unique_id alone, so a song has at most one row here, whatever
      // its quality text.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `download_song` (`quality` TEXT NOT NULL, `add_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `album` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_cover` TEXT NOT NULL, `duration` INTEGER NOT NULL, `uri` TEXT NOT NULL DEFAULT '', `path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `unique_id` TEXT NOT NULL, PRIMARY KEY(`unique_id`))");
      // Bookkeeping table for Room. The fixed id together with INSERT OR REPLACE keeps a single
      // row, whose identity_hash equals the first hash passed to the constructor.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '54ddfe578991f4b9d32c5e0a6379ba0f')");
   }

   /**
    * Returns a valid result only when all six tables match. Tables are checked in the order
    * play_list, like_song, history_song, user_playlist, user_playlist_song, download_song. The
    * first mismatch returns a failure whose message names the table and its entity class and
    * prints both the expected and the found description.
    */
   @Override
   public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
      // Each Column gives the name, SQL type, not-null flag, primary-key position and default
      // text. Position 0 means the column is not part of the key, and 1, 2 give its order within
      // the key.
      Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
      columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, (String)null, 1));
      columns.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 0, (String)null, 1));
      columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String)null, 1));
      columns.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, (String)null, 1));
      columns.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0, (String)null, 1));
      columns.put("album", new TableInfo.Column("album", "TEXT", true, 0, (String)null, 1));
      columns.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, (String)null, 1));
      columns.put("album_cover", new TableInfo.Column("album_cover", "TEXT", true, 0, (String)null, 1));
      columns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, (String)null, 1));
      // The "''" default mirrors DEFAULT '' on play_list.uri in the CREATE statement. Other
      // columns carry no default, so null is passed.
      columns.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, "''", 1));
      columns.put("path", new TableInfo.Column("path", "TEXT", true, 0, (String)null, 1));
      columns.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, (String)null, 1));
      columns.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, (String)null, 1));
      // Position 1 marks unique_id as the only primary-key column, matching PRIMARY
      // KEY(`unique_id`).
      columns.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1, (String)null, 1));
      // No table in this schema declares foreign keys, so each expected table gets an empty set.
      Set foreignKeys = new LinkedHashSet<>();
      Set<TableInfo.Index> indices = new LinkedHashSet<>();
      // Each index entry carries the name, a false unique flag, the column list and one sort order
      // per column, matching the three CREATE INDEX statements.
      indices.add(new TableInfo.Index("index_play_list_title", false, CollectionsKt.listOf("title"), CollectionsKt.listOf("ASC")));
      indices.add(new TableInfo.Index("index_play_list_artist", false, CollectionsKt.listOf("artist"), CollectionsKt.listOf("ASC")));
      indices.add(new TableInfo.Index("index_play_list_album", false, CollectionsKt.listOf("album"), CollectionsKt.listOf("ASC")));
      TableInfo playListExpected = new TableInfo("play_list", columns, foreignKeys, indices);
      // Reads the actual columns, keys and indexes of play_list from the open file for comparison.
      TableInfo playListFound = TableInfo.read(connection, "play_list");
      // A mismatch returns at once, so no later table is read. The message text shows both
      // descriptions so the difference can be spotted.
      if (!playListExpected.equals(playListFound)) {
         return new RoomOpenDelegate.ValidationResult(false, "play_list(me.brinobex.music.storage.db.entity.SongEntity).\n Expected:\n" + playListExpected + "\n Found:\n" + playListFound);
      } else {
         // like_song: song_id is the key at position 1, and uri is given a null default because
         // its CREATE statement declares none.
         columns = new LinkedHashMap<>();
         columns.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 1, (String)null, 1));
         columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, (String)null, 1));
         columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String)null, 1));
         columns.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, (String)null, 1));
         columns.put("album", new TableInfo.Column("album", "TEXT", true, 0, (String)null, 1));
         columns.put("album_cover", new TableInfo.Column("album_cover", "TEXT", true, 0, (String)null, 1));
         columns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, (String)null, 1));
         columns.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, (String)null, 1));
         columns.put("path", new TableInfo.Column("path", "TEXT", true, 0, (String)null, 1));
         columns.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, (String)null, 1));
         columns.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, (String)null, 1));
         columns.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, (String)null, 1));
         // like_song, like every table after play_list, is expected to have no foreign keys and no
         // indexes.
         foreignKeys = new LinkedHashSet<>();
         indices = new LinkedHashSet<>();
         // like_song is the only table here keyed by song_id rather than unique_id.
         TableInfo likeSongExpected = new TableInfo("like_song", columns, foreignKeys, indices);
         TableInfo likeSongFound = TableInfo.read(connection, "like_song");
         if (!likeSongExpected.equals(likeSongFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "like_song(me.brinobex.music.storage.db.entity.LikeSongEntity).\n Expected:\n" + likeSongExpected + "\n Found:\n" + likeSongFound);
         } else {
            // history_song expects the same column shapes as play_list, plus play_time, with
            // unique_id at key position 1 and uri defaulting to ''.
            columns = new LinkedHashMap<>();
            columns.put("play_time", new TableInfo.Column("play_time", "INTEGER", true, 0, (String)null, 1));
            columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, (String)null, 1));
            columns.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 0, (String)null, 1));
            columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String)null, 1));
            columns.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, (String)null, 1));
            columns.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0, (String)null, 1));
            columns.put("album", new TableInfo.Column("album", "TEXT", true, 0, (String)null, 1));
            columns.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, (String)null, 1));
            columns.put("album_cover", new TableInfo.Column("album_cover", "TEXT", true, 0, (String)null, 1));
            columns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, (String)null, 1));
            columns.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, "''", 1));
            columns.put("path", new TableInfo.Column("path", "TEXT", true, 0, (String)null, 1));
            columns.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, (String)null, 1));
            columns.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, (String)null, 1));
            columns.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1, (String)null, 1));
            foreignKeys = new LinkedHashSet<>();
            indices = new LinkedHashSet<>();
            TableInfo historySongExpected = new TableInfo("history_song", columns, foreignKeys, indices);
            TableInfo historySongFound = TableInfo.read(connection, "history_song");
            if (!historySongExpected.equals(historySongFound)) {
               return new RoomOpenDelegate.ValidationResult(false, "history_song(me.brinobex.music.storage.db.entity.HistorySongEntity).\n Expected:\n" + historySongExpected + "\n Found:\n" + historySongFound);
            } else {
               // user_playlist: four not-null columns, with id as the single key column at
               // position 1.
               columns = new LinkedHashMap<>();
               columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
               columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
               columns.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, (String)null, 1));
               columns.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, (String)null, 1));
               foreignKeys = new LinkedHashSet<>();
               indices = new LinkedHashSet<>();
               TableInfo userPlaylistExpected = new TableInfo("user_playlist", columns, foreignKeys, indices);
               TableInfo userPlaylistFound = TableInfo.read(connection, "user_playlist");
               if (!userPlaylistExpected.equals(userPlaylistFound)) {
                  return new RoomOpenDelegate.ValidationResult(false, "user_playlist(me.brinobex.music.storage.db.entity.UserPlaylistEntity).\n Expected:\n" + userPlaylistExpected + "\n Found:\n" + userPlaylistFound);
               } else {
                  columns = new LinkedHashMap<>();
                  columns.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 1, (String)null, 1));
                  columns.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, (String)null, 1));
                  columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, (String)null, 1));
                  columns.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 0, (String)null, 1));
                  columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String)null, 1));
                  columns.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, (String)null, 1));
                  columns.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0, (String)null, 1));
                  columns.put("album", new TableInfo.Column("album", "TEXT", true, 0, (String)null, 1));
                  columns.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, (String)null, 1));
                  columns.put("album_cover", new TableInfo.Column("album_cover", "TEXT", true, 0, (String)null, 1));
                  columns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, (String)null, 1));
                  columns.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, "''", 1));
                  columns.put("path", new TableInfo.Column("path", "TEXT", true, 0, (String)null, 1));
                  columns.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, (String)null, 1));
                  columns.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, (String)null, 1));
                  // Position 2 makes unique_id the second column of the composite key rather than
                  // a key of its own.
                  columns.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 2, (String)null, 1));
                  foreignKeys = new LinkedHashSet<>();
                  indices = new LinkedHashSet<>();
                  TableInfo userPlaylistSongExpected = new TableInfo("user_playlist_song", columns, foreignKeys, indices);
                  TableInfo userPlaylistSongFound = TableInfo.read(connection, "user_playlist_song");
                  if (!userPlaylistSongExpected.equals(userPlaylistSongFound)) {
                     return new RoomOpenDelegate.ValidationResult(false, "user_playlist_song(me.brinobex.music.storage.db.entity.UserPlaylistSongEntity).\n Expected:\n" + userPlaylistSongExpected + "\n Found:\n" + userPlaylistSongFound);
                  } else {
                     // download_song: quality is a plain not-null text column with key position 0,
                     // and only unique_id has a key position.
                     columns = new LinkedHashMap<>();
                     columns.put("quality", new TableInfo.Column("quality", "TEXT", true, 0, (String)null, 1));
                     columns.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, (String)null, 1));
                     columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, (String)null, 1));
                     columns.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 0, (String)null, 1));
                     columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String)null, 1));
                     columns.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, (String)null, 1));
                     columns.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0, (String)null, 1));
                     columns.put("album", new TableInfo.Column("album", "TEXT", true, 0, (String)null, 1));
                     columns.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, (String)null, 1));
                     columns.put("album_cover", new TableInfo.Column("album_cover", "TEXT", true, 0, (String)null, 1));
                     columns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, (String)null, 1));
                     columns.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, "''", 1));
                     columns.put("path", new TableInfo.Column("path", "TEXT", true, 0, (String)null, 1));
                     columns.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, (String)null, 1));
                     columns.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, (String)null, 1));
                     // unique_id at position 1 is the whole key of download_song, as in its CREATE
                     // statement.
                     columns.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1, (String)null, 1));
                     foreignKeys = new LinkedHashSet<>();
                     indices = new LinkedHashSet<>();
                     TableInfo downloadSongExpected = new TableInfo("download_song", columns, foreignKeys, indices);
                     TableInfo downloadSongFound = TableInfo.read(connection, "download_song");
                     // Last table: a mismatch returns its own failure, while a match means all six
                     // tables have passed, so the result is valid with no message.
                     return !downloadSongExpected.equals(downloadSongFound) ? new RoomOpenDelegate.ValidationResult(false, "download_song(me.brinobex.music.storage.db.entity.DownloadSongEntity).\n Expected:\n" + downloadSongExpected + "\n Found:\n" + downloadSongFound) : new RoomOpenDelegate.ValidationResult(true, (String)null);
                  }
               }
            }
         }
      }
   }
}
