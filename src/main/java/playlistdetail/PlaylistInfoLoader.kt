/*
 * Collects the playlist detail flow and fills the page header from each non-null emission: title
 * bar, cover, play count, creator, song count, tags and description.
 */
package playlistdetail

import android.view.LayoutInflater
import app.music.util.CoverRequestOptions
import app.music.util.CoverLoader
import app.music.util.NumberFormats
import flowutil.runAndCollect
import ui.binding.PlaylistTagItemBinding
import util.DimensionUtils
import java.math.RoundingMode

internal suspend fun initPlaylistInfo(fragment: PlaylistDetailPage) {
    runAndCollect(fragment.viewModel.detailFlow) {
        it ?: return@runAndCollect
        fragment.titleLayout?.setTitleText(it.title)
        CoverLoader.load(fragment.binding.cover, it.cover, CoverRequestOptions(DimensionUtils.dp(6F)))
        // Counts below 100000 are shown as is. Counts below 1e8 are divided by 10000 and get the 万
        // suffix, and larger counts are divided by 1e8 and get 亿. Both are rounded half-even to
        // two decimals before formatting, so 1234567 becomes 123.46 then 万.
        fragment.binding.playCount.text = when {
            it.playCount < 100000L -> "${it.playCount}"
            it.playCount < 100000000L -> "${
                NumberFormats.format(
                    it.playCount.toDouble().toBigDecimal().divide(10000.0.toBigDecimal(), 2, RoundingMode.HALF_EVEN)
                        .toDouble()
                )
            }\u4E07"
            else -> "${
                NumberFormats.format(
                    it.playCount.toDouble().toBigDecimal().divide(1.0E8.toBigDecimal(), 2, RoundingMode.HALF_EVEN)
                        .toDouble()
                )
            }\u4ebf"
        }
        fragment.binding.title.text = it.title
        CoverLoader.loadAvatar(fragment.binding.creatorAvatar, it.creator.avatarUrl)
        fragment.binding.creatorName.text = it.creator.name
        fragment.binding.songCount.text = "(${it.songCount})"
        // Every emission re-adds its tags, so the old chips must be cleared first or they would
        // pile up.
        fragment.binding.tagContainer.removeAllViews()
        it.tags.forEach { tag ->
            PlaylistTagItemBinding.inflate(LayoutInflater.from(fragment.context), fragment.binding.tagContainer, true)
                .root.text = tag
        }
        fragment.binding.description.text = it.description
    }
}
