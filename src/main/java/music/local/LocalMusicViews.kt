package music.local

import android.widget.TextView
import ui.binding.FragmentLocalMusicBinding

/** The "play all" button of fragment_local_music, under the name LocalMusicLoader uses. */
internal val FragmentLocalMusicBinding.playAll: TextView get() = tvPlayAll
