package tag

import androidx.lifecycle.ViewModel
import app.plugin.MusicSources
import discover.ChipBarView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import playlist.PlaylistSearchEngine

/**
 * State of the playlist square, shared by its tabs: the shown source page, the tags offered for it, the chosen tag
 * and a refresh counter. The square's screens read some of these under a second name (listed on each).
 */
class PlaylistTagViewModel : ViewModel() {
    /** Index of the source page shown (in the order of [MusicSources.sources]). */
    @JvmField
    val mode = MutableStateFlow(0)

    /** [mode], as the square's pager and chip bar read it. */
    @JvmField
    val pageIndex: MutableStateFlow<Int> = mode

    /** [mode], as the square's platform collector reads it. */
    val platforms: StateFlow<Int>
        get() = mode

    @JvmField
    val selectedTagState = MutableStateFlow(PlaylistTag.DEFAULT)

    /** [selectedTagState], as the square's tag list sets and reads it. */
    @JvmField
    val selection: MutableStateFlow<PlaylistTag> = selectedTagState

    /** [selectedTagState], under the names the square's collectors use. */
    val selectedTag: StateFlow<PlaylistTag>
        get() = selectedTagState
    val tagSelection: StateFlow<PlaylistTag>
        get() = selectedTagState

    /** The tags offered on the square; [PlaylistTag.DEFAULT] (no filter) until a tag list is loaded. */
    @JvmField
    val tagItems = MutableStateFlow(listOf(PlaylistTag.DEFAULT))

    /** [tagItems], under the names the square's collectors use. */
    val tagList: StateFlow<List<PlaylistTag>>
        get() = tagItems
    val tags: StateFlow<List<PlaylistTag>>
        get() = tagItems

    /** Raised on every manual refresh. */
    @JvmField
    val refreshTick = MutableStateFlow(0)

    /** Shows the source page [index]; chip taps and page swipes both land here. */
    fun selectPage(index: Int) {
        mode.value = index
    }

    /** Shows [tag] on the source page [mode] and has that page's list load again from its first page. */
    fun load(mode: Int, tag: PlaylistTag) {
        this.mode.value = mode
        selectedTagState.value = tag
        MusicSources.sources.getOrNull(mode)?.let { PlaylistSearchEngine.search.tryEmit(it) }
    }

    companion object {
        /** Chip labels of the source pages, one per entry of [MusicSources.sources] and in its order. */
        @JvmField
        val tags: List<String> = ChipBarView.DEFAULT_STYLE
    }
}
