package app.ui.menu

/** An extra entry a song list adds to a song's menu; the same type as every other entry. */
typealias SongMenuItem = MenuItem
