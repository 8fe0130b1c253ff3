package app.settings2

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.music.util.toSongEntity
import app.player.AppEntryPoint
import app.player.PlayerControllerImpl
import app.plugin.PluginCatalogService
import app.plugin.PluginMedia
import app.plugin.PluginPage
import app.plugin.PluginSong
import app.plugin.PluginSourceOption
import app.plugin.ui.SettingsAction
import app.plugin.ui.SongItemDelegate
import app.router.Router
import app.settings.AppSettings
import app.likesong.LikeSongProcessor
import app.ui.menu.MenuBuilder
import javax.inject.Inject
import binding.ItemBinder
import me.brinobex.music.R
import ui.binding.SongItemBinding

/**
 * The song tab of the search page: songs found by the selected plugin source for the query.
 */
class PluginSearchFragment : BaseHiltGenericFragment<PluginSong>(), SongItemDelegate.SongItemListener {

    /** Song like state for the more menu. */
    @Inject
    lateinit var likeSongProcessor: LikeSongProcessor

    /** The songs of the loaded pages, in list order. */
    class SearchResult {
        @JvmField
        val songs = ArrayList<PluginSong>()
    }

    @JvmField
    val searchResult = SearchResult()

    /** Row binder for songs; its second line names the selected source (SettingsAction kind 1). */
    private val songDelegate by lazy(SettingsAction(1, this) as () -> SongItemDelegate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        adapter.register<SongItemBinding, PluginSong>(songDelegate as ItemBinder<SongItemBinding, PluginSong>)
    }

    override suspend fun searchPluginPage(option: PluginSourceOption, query: String, page: Int): PluginPage<PluginSong> {
        val result = PluginCatalogService.searchTracks(option, query, page)
        if (page == 1) {
            searchResult.songs.clear()
        }
        searchResult.songs.addAll(result.items)
        return result
    }

    /** Shows the search tab at [index] of the page that holds this tab. */
    fun selectTab(index: Int) {
        val pager = parentFragment?.view?.findViewById<ViewPager2>(R.id.viewPage2) ?: return
        pager.currentItem = index
    }

    override fun onItemClick(song: PluginSong, position: Int) {
        val option = findSelectedOption() ?: return
        val songs = searchResult.songs
        if (songs.isEmpty()) return
        // All loaded results become the playlist, starting at the tapped song.
        val items = songs.map { PluginMedia.buildPlayable(option.pluginId, it) }
        val playerController = AppEntryPoint.getPlayerController(requireActivity().application) as PlayerControllerImpl
        playerController.playPlaylist(ArrayList(items), items[position])
        val request = Router.requestBuilder(requireContext())
        request.uri = Uri.parse(if (AppSettings.INSTANCE.getPlayerScreenFolia2()) "/playing_folia" else "/playing")
        request.dispatch()
    }

    override fun onMoreClick(song: PluginSong) {
        val option = findSelectedOption() ?: return
        MenuBuilder.showMenu(
            context = requireContext(),
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            songEntity = PluginMedia.buildPlayable(option.pluginId, song).toSongEntity(),
            likeSongProcessor = likeSongProcessor,
        )
    }
}
