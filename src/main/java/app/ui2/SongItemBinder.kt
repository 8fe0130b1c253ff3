/*
 * Binds one leaderboard entry to a ranking-board row: the row is stretched to full width with
 * content height, the cover frame takes the height given at construction, and the cover, update
 * text and board name are filled in. Tapping the row hands the entry to the listener.
 */
package app.ui2

import app.home2.AudioSourceValidator
import app.lx.LxLeaderboard
import app.music.util.CoverRequestOptions
import binding.ItemBinder
import com.blankj.utilcode.util.SizeUtils
import ui.binding.ItemRankingBoardBinding
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import app.music.util.CoverLoader
import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass

class SongItemBinder(
    private val imageHeight: Int,
    @JvmField val listener: AudioSourceValidator
) : ItemBinder<ViewBinding, Any>() {
    override fun getViewBindingClazz2(): KClass<*> {
        return ItemRankingBoardBinding::class
    }

    override fun bind(viewBinding: ViewBinding?, item: Any?, position: Int) {
        // Both casts throw if the binder receives a null or a different binding or item type.
        val binding = viewBinding as ItemRankingBoardBinding
        val rankingItem = item as LxLeaderboard.Entry
        val tvUpdate = binding.tvUpdate
        val tvCount = binding.tvCount
        val updateTime = rankingItem.updateInfo
        val count = 0 // a board row (LxLeaderboard.Entry) carries no song count
        binding.root.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.flCover.updateLayoutParams {
            height = imageHeight
        }
        // The 14dp value is converted to pixels before it is passed to CoverRequestOptions.
        CoverLoader.load(binding.ivCover, rankingItem.cover, CoverRequestOptions(SizeUtils.dp2px(14f)))
        tvCount.text = "${count}首"
        tvCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        tvUpdate.text = updateTime
        // The update text is hidden when it is empty or only whitespace.
        tvUpdate.visibility = if (!updateTime.isBlank()) View.VISIBLE else View.GONE
        binding.tvTitle.text = rankingItem.board.name
        binding.root.setOnClickListener {
            listener.invoke(rankingItem)
        }
    }
}
