package app.backup

/**
 * Builds a [BackupImportResult] from an import's counters by name (the Java class takes positional
 * arguments only). backupName is the format label. The importer counts the plugins it installed
 * from the backup in skippedCount and the songs it could not place in mismatchCount, so these fill
 * pluginCount ("插件 N 个") and skippedCount ("有 N 首缺少音源插件") respectively.
 */
fun backupImportResult(
    backupName: String,
    playlistCount: Int,
    songCount: Int,
    favoriteCount: Int,
    historyCount: Int,
    mismatchCount: Int,
    skippedCount: Int,
): BackupImportResult = BackupImportResult(backupName, playlistCount, songCount, favoriteCount, historyCount, skippedCount, mismatchCount)
