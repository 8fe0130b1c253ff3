package playlist.grid

import android.view.View
import app.music.util.CoverLoader
import app.music.util.CoverRequestOptions
import app.plugin.MusicSources
import app.plugin.PluginSheet
import binding.ItemBinder
import com.blankj.utilcode.util.SizeUtils
import ui.binding.PlaylistGridItemBinding

/** A cell of the playlist grid: a square cover [itemHeight] high, title and source; a click hands the sheet to [onClick]. */
class PlaylistGridDelegate(
    private val itemHeight: Int,
    private val onClick: (PluginSheet) -> Any?,
) : ItemBinder<PlaylistGridItemBinding, PluginSheet>() {
    override fun bind(binding: PlaylistGridItemBinding, item: PluginSheet, position: Int) {
        binding.coverFrame.layoutParams = binding.coverFrame.layoutParams.apply { height = itemHeight }
        CoverLoader.load(binding.coverImage, item.coverUrl, CoverRequestOptions(SizeUtils.dp2px(8f)))
        binding.titleText.text = item.title
        binding.subtitleText.text = item.artist
        binding.sourceText.text = MusicSources.displayName(item.sourceName)
        // The play count sits on the cover; unknown (0) hides it.
        binding.badgeText.text = if (item.playCount >= 10000) "%.1f万".format(item.playCount / 10000.0) else item.playCount.toString()
        binding.badgeText.visibility = if (item.playCount > 0) View.VISIBLE else View.GONE
        binding.tagText.text = if (item.isAlbum) "专辑" else "歌单"
        binding.root.setOnClickListener { onClick(item) }
    }
}
