package app.backup

/**
 * Builds a [BackupImportResult] from an import's counters by name (the Java class takes positional
 * arguments only). The arguments go to the constructor in the order given: backupName is the
 * format label, and mismatchCount fills the sixth slot (pluginCount).
 */
fun backupImportResult(
    backupName: String,
    playlistCount: Int,
    songCount: Int,
    favoriteCount: Int,
    historyCount: Int,
    mismatchCount: Int,
    skippedCount: Int,
): BackupImportResult = BackupImportResult(backupName, playlistCount, songCount, favoriteCount, historyCount, mismatchCount, skippedCount)
