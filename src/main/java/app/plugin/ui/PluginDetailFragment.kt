/*
 * Shows the tracks of one plugin catalog entry described by the hosting activity's intent extras,
 * with paged loading and playback. onLazyCreate builds the target and resolves its source option,
 * wires up the list, the buttons and the locate icon, then loads page 1. loadSongs replaces or
 * extends the shared songs list and updates currentPage, isEnd and isLoading. The scroll listener
 * reads those fields to decide when to fetch the next page. Row clicks and the play-all button
 * both go through playSongAt, which queues the loaded list and opens the now-playing screen.
 */
package app.plugin.ui

import app.wallpaper.WallpaperClickListener
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import binding.ListAdapter
import binding.ItemBinder
import app.music.util.CoverLoader
import com.blankj.utilcode.util.ToastUtils
import app.glass.ImageVisibilityBinder
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.likesong.LikeSongProcessor
import me.brinobex.music.R
import app.music.util.CoverRequestOptions
import app.music.util.toSongEntity
import app.ui.menu.MenuBuilder
import app.player.PlayerControllerImpl
import app.plugin.PluginCatalogService
import app.plugin.PluginDetailTarget
import app.plugin.PluginMedia
import app.plugin.PluginRepository
import app.plugin.PluginSong
import app.plugin.PluginSourceOption
import app.router.Router
import app.settings.AppSettings
import app.ui.LazyViewBinding
import ui.binding.PluginDetailBinding
import ui.binding.SongItemBinding
import com.blankj.utilcode.util.SizeUtils

class PluginDetailFragment : BaseHiltFragment(), SongItemDelegate.SongItemListener {

    private val bindingLazy = LazyViewBinding(PluginDetailBinding::class) { layoutInflater }

    /** 播放器控制器。 */
    @Inject
    lateinit var playerController: PlayerControllerImpl

    /** 更多菜单使用的歌曲收藏处理器。 */
    @Inject
    lateinit var likeSongProcessor: LikeSongProcessor
    /**
     * Created on first use; onLazyCreate registers the song delegate before attaching the adapter
     * to the list.
     */
    private val adapterLazy = lazy { ListAdapter<PluginSong>() }
    /**
     * Set once in onLazyCreate; loadSongs, onMoreClick and playSongAt return early while it is
     * null.
     */
    private var targetArg: PluginDetailTarget? = null
    /**
     * Stays null when no usable source is found, in which case no loading starts and an error
     * state is shown.
     */
    private var selectedOption: PluginSourceOption? = null
    /**
     * Every loaded page concatenated in order, so an adapter position doubles as an index into
     * this list.
     */
    var songs: List<PluginSong> = emptyList()
    /**
     * Updated only on success, so after a failed next-page request the following scroll asks for
     * the same page again.
     */
    private var currentPage = 1
    /**
     * isEnd stops paging once the service reports the last page; isLoading blocks overlapping
     * requests while one is running.
     */
    private var isEnd = false
    private var isLoading = false

    /** 标题栏「定位当前播放」图标的显隐绑定。 */
    private var locateBinder: ImageVisibilityBinder? = null

    private val binding get() = bindingLazy.value

    /** The target being shown, once read from the intent. */
    val request: PluginDetailTarget? get() = targetArg

    override val rootView: View get() = binding.root

    override val loadSirTarget: View? get() = binding.recyclerView

    override fun shouldShowTitle(): Boolean = true

    override fun onLazyCreate() {
        super.onLazyCreate()
        // lxKey is the only field that may be null: an absent or empty extra both become null,
        // while the other fields use empty strings.
        val pluginDetail = PluginDetailTarget(
            intentString("kind"),
            intentString("optionId"),
            intentString("pluginId"),
            requireActivity().intent.getStringExtra("lxKey")?.takeIf(String::isNotEmpty),
            intentString("title"),
            intentString("subtitle"),
            intentString("coverUrl"),
            intentString("raw"),
        )
        targetArg = pluginDetail
        // Looks the option up by id in the catalog first. Otherwise it builds the options of the
        // plugin named by pluginId, preferring the one with a matching id and falling back to the
        // first.
        selectedOption = PluginCatalogService.findSourceById(pluginDetail.optionId)
            ?: PluginRepository.findPlugin(pluginDetail.pluginId)?.let { plugin ->
                PluginSourceOption.OptionFactory.buildOptions(plugin).firstOrNull { it.id == pluginDetail.optionId }
                    ?: PluginSourceOption.OptionFactory.buildOptions(plugin).firstOrNull()
            }

        titleLayout?.setTitleText(getListTitle(pluginDetail.kind))
        binding.titleText.text = pluginDetail.title
        // Falls back to the source option's name when the intent gave no subtitle.
        binding.subtitleText.text = pluginDetail.subtitle.ifEmpty { selectedOption?.name.orEmpty() }
        CoverLoader.load(binding.coverImage, pluginDetail.coverUrl, CoverRequestOptions(SizeUtils.dp2px(6f)))

        // The lambda reads selectedOption each time it is called, instead of capturing its value
        // now.
        adapterLazy.value.register<SongItemBinding, PluginSong>(SongItemDelegate({ selectedOption?.name.orEmpty() }, this) as ItemBinder<SongItemBinding, PluginSong>)
        binding.recyclerView.adapter = adapterLazy.value
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 向下滑到底部时加载下一页
                if (dy <= 0 || isLoading || isEnd || songs.isEmpty() || recyclerView.canScrollVertically(1)) {
                    return
                }
                loadSongs(currentPage + 1, append = true)
            }
        })
        binding.playAllButton.setOnClickListener {
            if (songs.isNotEmpty()) {
                playSongAt(0)
            }
        }
        binding.downloadAllButton.setOnClickListener(WallpaperClickListener(this, 1))

        // Added only when a title layout exists; the binder gets the list, the player's
        // current-item flow and an index lookup over this fragment.
        titleLayout?.addImageMenu(R.drawable.ic_locate_playing)?.also { locateView ->
            locateBinder = ImageVisibilityBinder(
                locateView,
                binding.recyclerView,
                playerController.currentItemFlow,
                PluginIndexFinder(this) as (String) -> Int,
            ).apply { bind(viewLifecycleOwner) }
        }

        if (selectedOption == null) {
            showError("音源不可用，请回搜索页重新选择")
        } else {
            showLoading()
            loadSongs(page = 1, append = false)
        }
    }

    private fun intentString(key: String): String = requireActivity().intent.getStringExtra(key).orEmpty()

    private fun loadSongs(page: Int, append: Boolean) {
        val source = targetArg ?: return
        isLoading = true
        // Only the first load shows the full loading state; appended pages load behind the list
        // already shown.
        if (!append) showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching turns any exception into a failed result, so isLoading is always reset
            // on the next line.
            val result = runCatching { PluginCatalogService.loadDetailTracks(source, page) }
            isLoading = false
            val songResult = result.getOrNull()
            if (songResult != null) {
                // For example, with 20 songs shown and a next page of 20, appending gives 40; a
                // non-append load replaces the list.
                songs = if (append) songs + songResult.items else songResult.items
                currentPage = page
                isEnd = songResult.isEnd
                adapterLazy.value.submitList(songs)
                // The locate icon's visibility is refreshed after every successful list change.
                locateBinder?.updateVisibility()
                binding.playAllButton.visibility = if (songs.isNotEmpty()) View.VISIBLE else View.GONE
                binding.downloadAllButton.visibility = if (songs.isNotEmpty()) View.VISIBLE else View.GONE
                if (songs.isEmpty()) {
                    // take(2) uses the first two characters of the list title inside the
                    // empty-state message.
                    showEmpty("这个${getListTitle(source.kind).take(2)}里还没有歌曲")
                } else {
                    showContent()
                }
                return@launch
            }
            val message = result.exceptionOrNull()?.message ?: "内容加载失败"
            // A failed next page keeps the current list and only toasts; a failed first load
            // replaces the screen with the error state.
            if (append) {
                ToastUtils.showShort(message)
            } else {
                showError(message)
            }
        }
    }

    override fun onItemClick(song: PluginSong, position: Int) {
        playSongAt(position)
    }

    override fun onMoreClick(song: PluginSong) {
        val source = targetArg ?: return
        // Builds the same playable item used for playback, then converts it to a song entity for
        // the shared menu.
        val playable = PluginMedia.buildPlayable(source.pluginId, song).toSongEntity()
        MenuBuilder.showMenu(
            context = requireContext(),
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            songEntity = playable,
            likeSongProcessor = likeSongProcessor,
        )
    }

    private fun playSongAt(index: Int) {
        val source = targetArg ?: return
        // The empty check keeps items[index] from failing; index must still be a valid position in
        // songs.
        if (songs.isEmpty()) return
        val items = songs.map { PluginMedia.buildPlayable(source.pluginId, it) }
        // The queue holds only the pages loaded so far, starting at the tapped song.
        playerController.playPlaylist(ArrayList(items), items[index])
        val context = requireContext()
        // This player-screen setting decides which now-playing route opens once playback starts.
        val darkmode = AppSettings.INSTANCE.getPlayerScreenFolia2()
        val request = Router.requestBuilder(context)
        request.uri = Uri.parse(if (darkmode) "/playing_folia" else "/playing")
        request.dispatch()
    }

    companion object {
        /**
         * Any kind other than album, artist or board, including an empty one, gets the playlist
         * title.
         */
        fun getListTitle(kind: String): String = when (kind) {
            "album" -> "专辑曲目"
            "artist" -> "歌手作品"
            "board" -> "榜单曲目"
            else -> "歌单曲目"
        }
    }
}
