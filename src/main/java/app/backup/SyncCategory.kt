package app.backup

/** A category of local data that an upload covers. */
typealias SyncCategory = SongItem
