package app.adapter

import app.music.entity.SongEntity
import app.music.util.CoverLoader
import app.music.util.CoverRequestOptions
import app.songlist.ItemActionListener
import binding.ItemBinder
import com.blankj.utilcode.util.SizeUtils
import ui.binding.ItemLocalSongBinding

/**
 * Draws one local song row (cover, title, artist) and hands a tap on the row to [dispatcher] as a
 * click, and the "more" button or a long press as the row's secondary action.
 */
class LocalSongItemListener(
    private val dispatcher: ItemActionListener<SongEntity>,
) : ItemBinder<ItemLocalSongBinding, SongEntity>() {
    override fun bind(binding: ItemLocalSongBinding, item: SongEntity, position: Int) {
        binding.tvTitle.text = item.title
        binding.tvArtist.text = item.artist
        CoverLoader.load(binding.ivCover, item.albumCover, CoverRequestOptions(SizeUtils.dp2px(4f)))
        binding.rootView.setOnClickListener { dispatcher.onItemClick(position, item) }
        binding.rootView.setOnLongClickListener {
            dispatcher.onItemLongClick(position, item)
            true
        }
        binding.ivMore.setOnClickListener { dispatcher.onItemLongClick(position, item) }
    }
}
