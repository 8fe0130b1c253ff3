/*
 * Binds the play bar to the player controller's current item. invoke collects currentItemFlow
 * through runAndCollect and rewrites the bar's views for each value. A non-null item enables play
 * and fills cover, title, artist and progress, and it animates the bar in if the bar was hidden
 * before. A null item shows placeholders and disables play. The bar is made visible in both cases,
 * and start launches the collection in the given scope.
 */
package app.glass

import android.view.View
import android.view.animation.DecelerateInterpolator
import app.music.util.getDuration
import app.music.util.isUnnumbered
import app.music.util.CoverLoader
import app.music.util.CoverRequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import flowutil.runAndCollect
import me.brinobex.music.widget.GlassBarLayout
import me.brinobex.music.widget.PlayBar

internal class PlayBarInitData(
    private val bar: PlayBar,
) {
    /** Runs in [scope] until it is cancelled. */
    fun start(scope: CoroutineScope) {
        scope.launch { invoke() }
    }

    suspend operator fun invoke() {
        PlayBar.playerControllerOf(bar).currentItemFlow.runAndCollect {
            val view = bar.binding
            if (it != null) {
                val media = it.mediaMetadata
                // The entrance animation runs only when the bar was not visible and has already
                // been laid out; a bar never laid out just appears.
                val firstButtonRender = bar.visibility != View.VISIBLE && bar.isLaidOut
                bar.visibility = View.VISIBLE

                if (firstButtonRender) {
                    PlayBar.defaultFlag
                    // When the bar sits inside a GlassBarLayout, the whole container fades and
                    // slides rather than the bar alone.
                    val target = (bar.parent as? GlassBarLayout) ?: bar
                    target.alpha = 0f
                    // The slide starts one view height below, for example 64 px down for a 64 px
                    // view; when height is still 0, the play_bar_height dimension is used instead.
                    target.translationY = if (target.height > 0) {
                        target.height.toFloat()
                    } else {
                        bar.resources.getDimension(me.brinobex.music.R.dimen.play_bar_height)
                    }
                    target.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(240L)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }

                view.flPlay.isEnabled = true
                CoverLoader.load(
                    view.ivCover,
                    if (it.isUnnumbered()) {
                        media.extras?.getString("base_cover").orEmpty()
                    } else {
                        media.extras?.getString("base_cover")?.let { base ->
                            if (base.contains("?")) "$base&param=200y200" else "$base?param=200y200"
                        }.orEmpty()
                    },
                    CoverRequestOptions(0),
                )
                view.tvTitle.text = media.title
                // A blank artist hides the view, but its text is still assigned on the next line.
                view.tvArtist.visibility = if (media.artist.isNullOrBlank()) View.GONE else View.VISIBLE
                view.tvArtist.text = media.artist
                view.progressBar.max = getDuration(media).toInt()
                // Progress is read once from positionFlow's current value and truncated to Int;
                // this collector does not track later position changes.
                val c = PlayBar.playerControllerOf(bar).positionFlow.value.toInt()
                view.progressBar.setProgress(c)
            } else {
                bar.visibility = View.VISIBLE
                view.flPlay.isEnabled = false
                view.ivCover.setImageResource(me.brinobex.music.R.drawable.common_bg_image_placeholder_round)
                view.tvTitle.setText(me.brinobex.music.R.string.no_playing_song)
                view.tvArtist.visibility = View.GONE
                view.progressBar.progress = 0
            }
        }
    }
}
