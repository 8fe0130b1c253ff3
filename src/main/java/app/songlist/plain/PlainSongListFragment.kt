package app.songlist.plain

import app.songlist.BaseSongListFragment

/** A song list page without the action button next to "play all". */
abstract class PlainSongListFragment : BaseSongListFragment()
