/*
 * Base for screens that show one list of songs: subclasses supply a title and a suspend loader,
 * and this class handles the list, playback, long-press menus and the image visibility binder.
 * onLazyCreate wires the adapter, the binder and the buttons, then calls loadData, which fetches
 * songs in the lifecycle scope and switches between the loading, empty and content states.
 * playerController must be set before onLazyCreate, because it reads currentItemFlow there, and
 * likeSongProcessor must be set before any long press. songs holds the last loaded list, and taps,
 * play-all and the binder's lookup all index into it.
 */
package app.songlist

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.adapter.LocalSongItemListener
import app.base.EdgeActivity
import app.glass.ImageVisibilityBinder
import app.glass.LayoutAnimations
import app.likesong.LikeSongProcessor
import app.music.entity.SongEntity
import app.music.util.buildMediaItemFromEntity
import app.player.PlayerControllerImpl
import app.router.Router
import app.settings.AppSettings
import app.songlist.plain.PlainSongListFragment
import app.ui.LazyViewBinding
import app.ui.menu.MenuBuilder
import app.ui.menu.SongMenuDialog
import app.ui.menu.SongMenuItem
import binding.ListAdapter
import kotlinx.coroutines.launch
import top.wangchenyan.common.ui.fragment.BaseFragment
import ui.binding.ItemLocalSongBinding
import ui.binding.LikeSongFragmentBinding
import ui.insets.EdgeToEdgeHelper

abstract class BaseSongListFragment : BaseFragment() {

    private val bindingLazy = LazyViewBinding<LikeSongFragmentBinding>(
        LikeSongFragmentBinding::class
    ) { layoutInflater }

    protected val binding: LikeSongFragmentBinding
        get() = bindingLazy.value

    lateinit var playerController: PlayerControllerImpl
    lateinit var likeSongProcessor: LikeSongProcessor

    protected val songAdapter by lazy { ListAdapter<SongEntity>() }

    @JvmField var songs: List<SongEntity> = emptyList()

    private var imageVisibilityBinder: ImageVisibilityBinder? = null

    protected abstract fun getTitleText(): String
    protected open fun getEmptyText(): String = "这里还没有歌"

    fun showsPlayerBar(): Boolean = true

    protected abstract suspend fun loadSongs(): List<SongEntity>

    protected open fun getRelatedSongs(song: SongEntity): List<SongMenuItem> = emptyList()

    fun loadData() {
        showLoading()
        lifecycleScope.launch {
            songs = loadSongs()

            // The download-all button shows only for subclasses other than PlainSongListFragment
            // that have at least one song.
            binding.btnDownloadAll.visibility =
                if (this@BaseSongListFragment !is PlainSongListFragment && songs.isNotEmpty()) View.VISIBLE else View.GONE

            if (songs.isEmpty()) {
                showEmpty(getEmptyText())
            } else {
                showContent()
                // The label ends with the count in parentheses, so 12 songs give a label ending in
                // (12).
                binding.tvPlayAll.text = "\u64AD\u653E\u5168\u90E8(${songs.size})"
                songAdapter.submitList(songs)
                // The binder looks up positions in songs, so it is refreshed after the list is
                // replaced.
                imageVisibilityBinder?.updateVisibility()
            }
        }
    }

    fun playSongAt(position: Int) {
        // Out-of-range positions are ignored, including play-all on an empty list.
        if (position < 0 || position >= songs.size) return
        // The whole list becomes the playlist and playback starts at the tapped item. The router
        // then opens the player screen, whose path depends on the player-screen setting.
        val mediaItems = songs.map { it.buildMediaItemFromEntity() }
        playerController.playPlaylist(ArrayList(mediaItems), mediaItems[position])
        val context = requireContext()
        val playerPath = if (AppSettings.INSTANCE.getPlayerScreenFolia2()) "/playing_folia" else "/playing"
        val request = Router.requestBuilder(context)
        request.uri = Uri.parse(playerPath)
        request.dispatch()
    }

    final override val loadSirTarget: View get() = binding.content

    final override val rootView: View get() = binding.root

    override fun onLazyCreate() {
        super.onLazyCreate()

        titleLayout?.setTitleText(getTitleText())

        val hostActivity = activity
        if (hostActivity is EdgeActivity) {
            // Reuses the activity's helper, or creates one and stores it on the activity so later
            // calls share it.
            val edgeHelper = hostActivity.edgeHelper
                ?: EdgeToEdgeHelper(hostActivity).also {
                    hostActivity.edgeHelper = it
                }
            edgeHelper.setBottomScrimColor(BottomScrim.color(this))
        }

        songAdapter.register(
            LocalSongItemListener(
                dispatcher = object : ItemActionListener<SongEntity> {
                    override fun onItemClick(index: Int, item: SongEntity) {
                        playSongAt(index)
                    }

                    override fun onItemLongClick(index: Int, item: SongEntity) {
                        // The menu's callback re-runs loadData, and the subclass's related items
                        // are appended after the built menu.
                        val menuItems = MenuBuilder.buildSongMenu(
                            lifecycleScope,
                            item,
                            likeSongProcessor
                        ) { loadData() } + getRelatedSongs(item)
                        SongMenuDialog(
                            context = requireActivity(),
                            song = item
                        ).apply {
                            items.clear()
                            items.addAll(menuItems)
                            show()
                        }
                    }
                }
            ),
            ItemLocalSongBinding::class,
            SongEntity::class
        )

        LayoutAnimations.animateEntrance(binding.recyclerView)
        binding.recyclerView.adapter = songAdapter

        imageVisibilityBinder = ImageVisibilityBinder(
            binding.btnLocate,
            binding.recyclerView,
            playerController.currentItemFlow,
            { id -> songs.indexOfFirst { it.buildMediaItemFromEntity().mediaId == id } }
        ).apply {
            bind(viewLifecycleOwner)
        }

        binding.tvPlayAll.setOnClickListener { playSongAt(0) }
        binding.btnDownloadAll.setOnClickListener {
            val playerPath = if (AppSettings.INSTANCE.getPlayerScreenFolia2()) "/playing_folia" else "/playing"
            val request = Router.requestBuilder(requireContext())
            request.uri = Uri.parse(playerPath)
            request.dispatch()
        }

        loadData()
    }
}
