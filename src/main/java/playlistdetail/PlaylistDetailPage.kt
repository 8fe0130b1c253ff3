package playlistdetail

import android.net.Uri
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapter.PlayerClickListener
import app.adapter.SearchClickListener
import app.glass.ImageVisibilityBinder
import app.likesong.LikeSongProcessor
import app.model.SongModel
import app.music.util.buildMediaItem
import app.music.util.toSongEntity
import app.player.PlayerControllerImpl
import app.router.Router
import app.search.viewmodel.PluginSearchViewModel
import app.settings.AppSettings
import app.ui.LazyViewBinding
import app.ui.adapter.SongItemBinder
import app.ui.menu.MenuBuilder
import binding.ItemBinder
import binding.ListAdapter
import kotlinx.coroutines.launch
import ui.binding.PlaylistDetailBinding
import ui.binding.PlaylistSongItemBinding
import ui.insets.AttachListener

/**
 * Detail screen of an online playlist (route /playlist/detail, the playlist id in the "id" extra):
 * the header (cover, name, creator, play count, tags, description), "play all", "download all" and
 * the song list. playerController and likeSongProcessor are injected on attach.
 */
class PlaylistDetailPage : HiltPlaylistDetailPage() {

    private val bindingLazy = LazyViewBinding(PlaylistDetailBinding::class) { layoutInflater }

    val binding: PlaylistDetailBinding
        get() = bindingLazy.value

    /** Holds the playlist's detail and songs, loaded by [loadData]. */
    val viewModel by viewModels<PluginSearchViewModel>()

    lateinit var playerController: PlayerControllerImpl
    lateinit var likeSongProcessor: LikeSongProcessor

    val adapter = lazy { ListAdapter<SongModel>() }

    /** Shows the locate button while the playing song is in the list; set in onLazyCreate. */
    var imageVisibilityBinder: ImageVisibilityBinder? = null

    override val rootView: View get() = binding.root

    override val loadSirTarget: View get() = binding.coordinatorLayout

    override fun onLazyCreate() {
        super.onLazyCreate()
        titleLayout?.setTitleText("歌单")
        viewModel.requestTimeout = requireActivity().intent.getLongExtra("id", 0L)

        // The header keeps clear of the status bar once the top inset is known.
        val root = binding.root
        val offsetSetter = TitleBarOffsetSetter(this)
        if (ViewCompat.isAttachedToWindow(root)) {
            offsetSetter(ViewCompat.getRootWindowInsets(root)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0)
        } else {
            root.addOnAttachStateChangeListener(AttachListener(offsetSetter, root))
        }

        @Suppress("UNCHECKED_CAST")
        adapter.value.register(
            SongItemBinder(object : SongActionListener {
                override fun onItemClick(position: Int, song: SongModel) {
                    playSongAt(position)
                }

                override fun onItemSecondaryClick(position: Int, song: SongModel) {
                    MenuBuilder.showMenu(
                        context = requireContext(),
                        lifecycleScope = viewLifecycleOwner.lifecycleScope,
                        songEntity = song.buildMediaItem().toSongEntity(),
                        likeSongProcessor = likeSongProcessor,
                    )
                }
            }) as ItemBinder<PlaylistSongItemBinding, SongModel>,
            PlaylistSongItemBinding::class,
            SongModel::class
        )
        binding.recyclerView.adapter = adapter.value

        imageVisibilityBinder = ImageVisibilityBinder(
            binding.btnLocate,
            binding.recyclerView,
            playerController.currentItemFlow,
            { id -> viewModel.resultFlow.value.indexOfFirst { it.buildMediaItem().mediaId == id } }
        ).apply {
            bind(viewLifecycleOwner)
        }

        binding.llPlayAll.setOnClickListener(PlayerClickListener(2, this))
        binding.btnDownloadAll.setOnClickListener(SearchClickListener(2, this))

        lifecycleScope.launch { initPlaylistInfo(this@PlaylistDetailPage) }
        lifecycleScope.launch { initSongList(this@PlaylistDetailPage) }
        lifecycleScope.launch { loadData(this@PlaylistDetailPage) }
    }

    /** Plays the whole list from the tapped song and opens the player screen. */
    private fun playSongAt(position: Int) {
        val items = viewModel.resultFlow.value.map { it.buildMediaItem() }
        playerController.playPlaylist(ArrayList(items), items[position])
        val request = Router.requestBuilder(requireContext())
        request.uri = Uri.parse(if (AppSettings.INSTANCE.getPlayerScreenFolia2()) "/playing_folia" else "/playing")
        request.dispatch()
    }
}
