package playlistdetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.flexbox.FlexboxLayout
import ui.binding.PlaylistDetailBinding

// The views of fragment_playlist_detail under the names the page's loaders use.

/** The playlist cover. */
internal val PlaylistDetailBinding.cover: ImageView get() = ivCover

internal val PlaylistDetailBinding.playCount: TextView get() = tvPlayCount

/** The playlist name. */
internal val PlaylistDetailBinding.title: TextView get() = tvName

internal val PlaylistDetailBinding.creatorAvatar: ImageView get() = ivCreatorAvatar

internal val PlaylistDetailBinding.creatorName: TextView get() = tvCreatorName

/** The song count beside "play all". */
internal val PlaylistDetailBinding.songCount: TextView get() = tvSongCount

/** Holds one tag view per playlist tag. */
internal val PlaylistDetailBinding.tagContainer: FlexboxLayout get() = flTags

internal val PlaylistDetailBinding.description: TextView get() = tvDesc

/** The bar pinned at the top when the header is scrolled away; it sits below the status bar. */
internal val PlaylistDetailBinding.titleBarContainer: Toolbar get() = toolbarPlaceholder

/** Keeps the header clear of the floating title bar and the status bar. */
internal val PlaylistDetailBinding.titleBar: View get() = titlePlaceholder
