/*
 * Lists the device's songs and plays them from a tap. onLazyCreate wires the row listener and the
 * play-all button, shows the loading state and launches LocalMusicLoader. Loaded songs pass
 * through SongAdapter.setData, which keeps songList in the same order as the adapter's list, so a
 * row position indexes both. A tap queues the whole list from that row and opens the player
 * screen. A long press opens the song menu.
 */
package music.local

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.adapter.ClickActionListener2
import app.adapter.LocalSongItemListener
import app.likesong.LikeSongProcessor
import app.music.entity.SongEntity
import app.music.util.buildMediaItemFromEntity
import app.player.PlayerControllerImpl
import app.router.Router
import app.settings.AppSettings
import app.songlist.ItemActionListener
import app.ui.LazyViewBinding
import app.ui.menu.MenuBuilder
import binding.ListAdapter
import kotlinx.coroutines.launch
import ui.binding.FragmentLocalMusicBinding
import ui.binding.ItemLocalSongBinding

/**
 * The songs on the device (route /local_music), read from MediaStore by [LocalSongRepository].
 * playerController and likeSongProcessor are injected on attach.
 */
class LocalMusicFragment : HiltLocalMusicFragment() {

    /**
     * Inflated from the fragment's layoutInflater the first time binding is read.
     */
    private val bindingLazy = LazyViewBinding(FragmentLocalMusicBinding::class) { layoutInflater }

    val binding: FragmentLocalMusicBinding
        get() = bindingLazy.value

    lateinit var playerController: PlayerControllerImpl
    lateinit var likeSongProcessor: LikeSongProcessor

    val repository = lazy { LocalSongRepository() }

    /** The songs shown, in list order; "play all" plays them from the first. */
    class SongList {
        @JvmField
        val songs = ArrayList<SongEntity>()
    }

    val songList = SongList()

    /** The list's adapter; [setData] also keeps the songs in [songList]. */
    inner class SongAdapter : ListAdapter<SongEntity>() {
        // Clearing before adding means a later load replaces the songs rather than appending, so
        // positions keep matching the adapter.
        fun setData(data: List<SongEntity>) {
            songList.songs.clear()
            songList.songs.addAll(data)
            submitList(data)
        }
    }

    val adapter = SongAdapter()

    override val rootView: View get() = binding.root

    override val loadSirTarget: View get() = binding.content

    override fun onLazyCreate() {
        super.onLazyCreate()
        titleLayout?.setTitleText("本地音乐")

        adapter.register(
            LocalSongItemListener(object : ItemActionListener<SongEntity> {
                override fun onItemClick(position: Int, item: SongEntity) {
                    playSongAt(position)
                }

                override fun onItemLongClick(position: Int, item: SongEntity) {
                    // The menu's coroutines run in the view's lifecycle scope, so they are
                    // cancelled when the fragment's view is destroyed.
                    MenuBuilder.showMenu(
                        context = requireContext(),
                        lifecycleScope = viewLifecycleOwner.lifecycleScope,
                        songEntity = item,
                        likeSongProcessor = likeSongProcessor,
                    )
                }
            }),
            ItemLocalSongBinding::class,
            SongEntity::class
        )
        binding.recyclerView.adapter = adapter
        binding.tvPlayAll.setOnClickListener(ClickActionListener2(2, this))

        showLoading()
        // Launched in the fragment's lifecycleScope, so the load is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch { LocalMusicLoader(this@LocalMusicFragment).load() }
    }

    /** Plays the whole list from the tapped song and opens the player screen. */
    private fun playSongAt(position: Int) {
        // Every song becomes a media item, and items[position] picks the start. For example,
        // tapping row 2 of 5 queues all five songs and starts at the third.
        val items = songList.songs.map { it.buildMediaItemFromEntity() }
        playerController.playPlaylist(ArrayList(items), items[position])
        val request = Router.requestBuilder(requireContext())
        // The player-screen setting picks the route: true opens "/playing_folia", false opens
        // "/playing".
        request.uri = Uri.parse(if (AppSettings.INSTANCE.getPlayerScreenFolia2()) "/playing_folia" else "/playing")
        request.dispatch()
    }
}
