package app.ui.menu

import android.content.Context
import android.view.LayoutInflater
import app.music.entity.SongEntity
import app.music.util.CoverLoader
import app.music.util.CoverRequestOptions
import com.blankj.utilcode.util.SizeUtils
import dialog2.BottomDialog
import me.brinobex.music.R
import ui.binding.DialogSongMoreMenuBinding
import ui.binding.ItemSongMoreMenuBinding

/**
 * Bottom sheet with the song's cover, title and artist over its menu. [items] is filled by the
 * caller before show(); a tap on an entry closes the sheet and runs the entry.
 */
class SongMenuDialog(
    context: Context,
    private val song: SongEntity,
) : BottomDialog(context, R.style.CommonDialog) {
    val items = ArrayList<MenuItem>()
    private val binding = DialogSongMoreMenuBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.tvTitle.text = song.title
        binding.tvArtist.text = song.artist
        CoverLoader.load(binding.ivCover, song.albumCover, CoverRequestOptions(SizeUtils.dp2px(4f)))
    }

    override fun onStart() {
        super.onStart()
        // The rows are built each time the sheet shows, from the items as they are then.
        binding.menuContainer.removeAllViews()
        for (item in items) {
            val row = ItemSongMoreMenuBinding.inflate(layoutInflater, binding.menuContainer, false)
            row.rootView.text = item.name
            row.root.setOnClickListener { view ->
                dismiss()
                item.onClick(view)
            }
            binding.menuContainer.addView(row.root)
        }
    }
}
