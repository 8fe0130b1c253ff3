/*
 * Binds one plugin song into a discover-list row. The adapter's generic holder and item are cast
 * to their concrete types. The cover frame gets a fixed height, then the cover image and text
 * fields are filled, and a click reports the song together with its bound position.
 */
package app.adapter2

import androidx.viewbinding.ViewBinding
import app.home.PositionChangeAction
import app.music.util.CoverRequestOptions
import app.plugin.MusicSources
import app.plugin.PluginSong
import binding.ItemBinder
import ui.binding.DiscoverSongItemBinding
import com.blankj.utilcode.util.SizeUtils

class SongRowBinder(
    private val itemHeight: Int,
    private val clickCallback: PositionChangeAction
) : ItemBinder<ViewBinding, Any>() {

    override fun bind(holder: ViewBinding, item: Any, position: Int) {
        val binding = holder as DiscoverSongItemBinding
        val song = item as PluginSong
        val sourceKey = song.source

        binding.coverFrame.layoutParams = binding.coverFrame.layoutParams.apply {
            height = itemHeight
        }

        app.music.util.CoverLoader.load(
            binding.cover,
            song.coverUrl,
            CoverRequestOptions(SizeUtils.dp2px(8f))
        )

        binding.source.text = MusicSources.sourceLabel(sourceKey)
        binding.title.text = song.name
        // An empty singer such as "" shows the source's display name instead.
        binding.subtitle.text = song.singer.ifEmpty { MusicSources.displayName(sourceKey) }

        binding.rootView.setOnClickListener {
            clickCallback.invoke(song, position)
        }
    }
}
