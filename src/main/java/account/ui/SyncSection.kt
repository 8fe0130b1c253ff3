package account.ui

import app.backup.SongItem

/** A part of the cloud copy that can be uploaded on its own. */
typealias SyncSection = SongItem
