/*
 * Reads a backup file from a content Uri, turns its bytes into text and then into JSON, and
 * imports it. A backup with the matching schema goes through importLibrary. Any other file is read
 * as one of several playlist layouts and passed to importPlaylistGroups. Both paths record their
 * counts in the shared ImportContext. The function then rejects an empty import or wraps those
 * counts in a success result. Every failure is returned as AppConfig.failure with code 1 rather
 * than thrown.
 */
package app.backup

import android.content.Context
import android.net.Uri
import app.core.AppConfig
import app.core.failure
import app.json.JsonArray
import app.json.JsonObject
import app.likesong.LikeSongProcessor
import top.wangchenyan.common.CommonApp

suspend fun importBackup(context: Context, options: LikeSongProcessor, uri: Uri): AppConfig<BackupImportResult?> {
    val importer = BackupImporter.ImportContext(context.applicationContext, options)
    // A thrown exception and a null stream from openInputStream both end in the same read failure;
    // use closes the stream after readBytes.
    val bytes = runCatching {
        context.contentResolver.openInputStream(uri)?.use { stream -> stream.readBytes() }
    }.getOrNull() ?: return AppConfig.failure("\u5907\u4efd\u6587\u4ef6\u8bfb\u53d6\u5931\u8d25", 1)
    // readBackupText is given the file name from queryFileName; if it throws, the exception's
    // message becomes the failure text, with a fixed text when the message is null.
    val text = runCatching {
        BackupImporter.readBackupText(bytes, BackupImporter.queryFileName(context, uri))
    }.getOrElse { error ->
        return AppConfig.failure(error.message ?: "\u5907\u4efd\u6587\u4ef6\u89e3\u6790\u5931\u8d25", 1)
    }
    val root = runCatching { JsonObject(text) }.getOrNull()
        ?: return AppConfig.failure("\u6587\u4ef6\u4e0d\u662f\u6709\u6548\u7684 JSON \u683c\u5f0f", 1)

    if (root.getString("schema", "") == "xianyu-music.app-backup") {
        // Encrypted backups are refused before anything is imported; a missing data object is
        // imported as an empty JsonObject.
        if (root.getBoolean("encrypted")) {
            return AppConfig.failure("\u8fd9\u662f\u52a0\u5bc6\u5907\u4efd\uff0c\u8bf7\u5148\u5728\u5f26\u4e88\u97f3\u4e50\u91cc\u89e3\u5bc6\u540e\u518d\u5bfc\u5165", 1)
        }
        val data = root.getObject("data") ?: JsonObject()
        BackupImporter.importLibrary(importer, data)
    } else {
        val backupType = root.getString("type", "")
        // allData types read playList and playList types read data; takeIf discards the array
        // whenever the type does not match. A type of allData with no playList gives null here and
        // falls through to the else branch below.
        val xsVersionList = root.getArray("playList").takeIf {
            (backupType == "allData_v2" || backupType == "allData") && it != null
        } ?: root.getArray("data").takeIf {
            (backupType == "playList_v3" || backupType == "playList_v2" || backupType == "playList") && it != null
        }
        val playlists: List<BackupImporter.PlaylistData>? = when {
            xsVersionList != null -> {
                importer.backupName = "\u6d1b\u96ea\u97f3\u4e50\u5907\u4efd"
                buildList {
                    // Entries that are not objects, that have no list, or whose list is empty are
                    // skipped; a blank name gets a default name.
                    for (index in 0 until xsVersionList.size) {
                        val entry = xsVersionList.getObject(index) ?: continue
                        val list = entry.getArray("list") ?: continue
                        if (list.size == 0) continue
                        val name = entry.getString("name", "").ifEmpty { "\u672a\u547d\u540d\u6b4c\u5355" }
                        add(BackupImporter.PlaylistData(name, BackupImporter.flattenMetaList(list)))
                    }
                }
            }

            // Setting backups hold no playlists, so they leave this function as a failure result.
            backupType == "setting_v2" || backupType == "setting" -> {
                return AppConfig.failure("\u672a\u627e\u5230\u53ef\u5bfc\u5165\u7684\u6b4c\u5355", 1)
            }

            else -> {
                // The list blocks sit at the root, under data for myList,
                // or under data.lists for allData_v3.
                val openlist = when {
                    // The !! calls cannot fail, because each condition has just checked the same
                    // path for null.
                    backupType == "myList" && root.getObject("data") != null -> root.getObject("data")!!
                    backupType == "allData_v3" && root.getObject("data")?.getObject("lists") != null ->
                        root.getObject("data")!!.getObject("lists")!!
                    else -> root
                }
                val defaultList = openlist.getArray("defaultList")
                val loveList = openlist.getArray("loveList")
                val userList = openlist.getArray("userList")
                // When none of the three arrays exists, the file is tried as a musicSheets backup.
                // Otherwise playlists are added in this order: loveList, each non-empty userList
                // entry, then defaultList. Empty loveList and defaultList arrays are left out.
                if (defaultList != null || loveList != null || userList != null) {
                    importer.backupName = "\u6d1b\u96ea\u97f3\u4e50\u5907\u4efd"
                    buildList {
                        if (loveList != null && loveList.size > 0) {
                            add(BackupImporter.PlaylistData("\u6211\u7684\u6536\u85cf", BackupImporter.flattenMetaList(loveList)))
                        }
                        if (userList != null) {
                            for (i in 0 until userList.size) {
                                val item = userList.getObject(i) ?: continue
                                val list = item.getArray("list") ?: continue
                                if (list.size == 0) continue
                                val name = item.getString("name", "").ifEmpty { "\u672a\u547d\u540d\u6b4c\u5355" }
                                add(BackupImporter.PlaylistData(name, BackupImporter.flattenMetaList(list)))
                            }
                        }
                        if (defaultList != null && defaultList.size > 0) {
                            add(BackupImporter.PlaylistData("\u8bd5\u542c\u5217\u8868", BackupImporter.flattenMetaList(defaultList)))
                        }
                    }
                } else {
                    // BakaMusic and MusicFree backups keep their playlists in
                    // musicSheets; data.musicSheets takes priority over the
                    // top-level array.
                    val nested = root.getObject("data")?.getArray("musicSheets")
                    val topLevel = root.getArray("musicSheets")
                    // With neither array present, entries is empty. The format can then still be
                    // set by the schema or identity rules, which gives an empty playlist list
                    // instead of null.
                    val entries = nested ?: topLevel ?: JsonArray()
                    // optString results that are null are dropped, so identity holds only the
                    // fields present, trimmed and lowercased for the substring checks.
                    val identity = listOfNotNull(
                        BackupImporter.optString(root, "author"), BackupImporter.optString(root, "creator"),
                        BackupImporter.optString(root, "exportedBy"), BackupImporter.optString(root, "appName"),
                        BackupImporter.optString(root, "app"), BackupImporter.optString(root, "schema"),
                        root.getObject("data")?.let { BackupImporter.optString(it, "author") },
                        root.getObject("data")?.let { BackupImporter.optString(it, "creator") }
                    ).map { it.trim().lowercase() }
                    // The first matching rule wins. When only detectSourceFormat can decide and it
                    // returns null, the default depends on where the array was found: nested gives
                    // one tag and top-level gives the other.
                    val sourceFormat = when {
                        root.getString("schema", "").startsWith("bakamusic") -> "bakamusic"
                        identity.any { it.contains("sample-author-a") } -> "bakamusic"
                        identity.any { it.contains("sample-author-b") } -> "musicfree"
                        nested != null -> BackupImporter.detectSourceFormat(nested) ?: "bakamusic"
                        topLevel != null -> BackupImporter.detectSourceFormat(topLevel) ?: "musicfree"
                        else -> null
                    }
                    if (sourceFormat == null) null else {
                        val bakaMusic = sourceFormat == "bakamusic"
                        importer.backupName = if (bakaMusic) "BakaMusic \u5907\u4efd" else "MusicFree \u5907\u4efd"
                        // As an example, a version of 2 or 2.7 both become 2 through toInt and set
                        // the flag. A string "2" fails the as? Number cast and leaves the flag
                        // false.
                        importer.useNumericId = bakaMusic && (root["version"] as? Number)?.toInt() == 2
                        buildList {
                            for (i in 0 until entries.size) {
                                val entry = entries.getObject(i) ?: continue
                                // title is used before name. A blank result gets a 1-based suffix,
                                // so the entry at i = 2 is numbered 3. Unlike the other layouts,
                                // empty sheets are kept and musicList is passed on without
                                // flattenMetaList.
                                val name = (BackupImporter.optString(entry, "title") ?: BackupImporter.optString(entry, "name") ?: "")
                                    .trim().ifEmpty { "\u672a\u547d\u540d\u6b4c\u5355 ${i + 1}" }
                                val musicList = entry.getArray("musicList") ?: JsonArray()
                                add(BackupImporter.PlaylistData(name, musicList))
                            }
                        }
                    }
                }
            }
        }
        // Only the musicSheets branch can produce null here, and only when no format rule matched.
        if (playlists == null) {
            return AppConfig.failure("\u65e0\u6cd5\u8bc6\u522b\u5907\u4efd\u683c\u5f0f\uff0c\u8bf7\u9009\u62e9\u5f26\u4e88\u97f3\u4e50\u3001BakaMusic\u3001MusicFree \u6216\u6d1b\u96ea\u97f3\u4e50\u5bfc\u51fa\u7684\u5907\u4efd\u6587\u4ef6", 1)
        }
        BackupImporter.importPlaylistGroups(importer, playlists)
    }

    // songCount and mismatchCount are left out of this sum. A backup whose songs were all skipped
    // counts as empty and reports how many were skipped.
    val emptyBackup = importer.playlistCount + importer.favoriteCount +
            importer.historyCount + importer.skippedCount == 0
    // Example: if five songs were all mismatched and every summed counter is 0, the message
    // carries the count 5.
    if (emptyBackup) {
        val skipped = importer.mismatchCount
        val message = if (skipped > 0) {
            "\u5907\u4efd\u91cc\u7684 $skipped \u9996\u6b4c\u90fd\u7f3a\u5c11\u53ef\u7528\u97f3\u6e90\uff0c\u5148\u88c5\u597d\u63d2\u4ef6\u518d\u5bfc\u5165"
        } else {
            "\u672a\u627e\u5230\u53ef\u5bfc\u5165\u7684\u6b4c\u5355"
        }
        return AppConfig.failure(message, 1)
    }
    // The result passes successCode from the common API config, with null as the second argument.
    return AppConfig(
        CommonApp.config.apiConfig.successCode,
        null,
        backupImportResult(
            backupName = importer.backupName,
            playlistCount = importer.playlistCount,
            songCount = importer.songCount,
            favoriteCount = importer.favoriteCount,
            historyCount = importer.historyCount,
            mismatchCount = importer.mismatchCount,
            skippedCount = importer.skippedCount
        )
    )
}
