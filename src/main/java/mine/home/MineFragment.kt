/*
 * Builds the Mine screen in two phases. onLazyCreate wires the click listeners, binds the playlist
 * adapter and starts collectors for the login id and the activity's timer label. After that, each
 * onResume refreshes the like, local, plugin, recent and download counts, reloads the playlists
 * and, if logged in, refreshes the cloud status through CloudStateJob. Most counting runs on
 * Dispatchers.IO, and the results are written to the binding back in lifecycleScope. viewReady
 * links the two phases, so onResume does nothing until onLazyCreate has run.
 */
package mine.home

import account.ui.AccountManager
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.adapter.AccountClickListener
import app.adapter.ClickActionListener2
import app.adapter.HistoryClick
import app.adapter.LocalMusicClick
import app.adapter.PlayerClickListener
import app.adapter.PlayingDialogClickListener
import app.adapter.PlayingLikeClick
import app.adapter.SearchClick
import app.adapter.SearchClickListener
import app.backup.LoadPlaylistsAction
import app.backup.PlaylistEntry
import app.download.DownloadCountSuspend
import app.history.HistoryCountJob
import app.mine.playlist.PlaylistItemBinder
import app.music.util.addTagChip
import app.plugin.PluginRepository
import app.router.Router
import app.ui.LazyViewBinding
import android.net.Uri
import android.view.View
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import music.local.LocalSongRepository
import binding.ListAdapter
import binding.ItemBinder
import kotlinx.coroutines.CoroutineScope
import ui.binding.ItemUserPlaylistBinding
import flowutil.runAndCollect
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brinobex.music.R
import me.brinobex.music.main.MainActivity
import me.brinobex.music.storage.db.MusicDatabase
import ui.binding.MineBinding

@AndroidEntryPoint
class MineFragment : BaseHiltFragment() {
    /**
     * The binding is inflated from layoutInflater on first access, which is normally through
     * rootView.
     */
    val binding by LazyViewBinding<MineBinding>(MineBinding::class) { layoutInflater }

    private var viewReady = false
    @Inject lateinit var db: MusicDatabase

    @JvmField val localSongRepository = lazy { LocalSongRepository() }
    private val playlistAdapter by lazy { ListAdapter<PlaylistEntry>() }

    override val rootView: View get() {
        return binding.root
    }

    override fun onLazyCreate() {
        super.onLazyCreate()
        // This is set before anything else, so an onResume that arrives later knows the listeners
        // and views have been prepared.
        viewReady = true
        titleLayout?.let { title ->
            title.addTagChip("加QQ群", MineActions(this, 0))
            title.addImageMenu(R.drawable.ic_menu_settings).setOnClickListener(PlayerClickListener(1, this))
        }
        binding.llSearch.setOnClickListener(SearchClickListener(1, this))
        binding.flProfile.setOnClickListener(AccountClickListener(1, this))

        // 账号同步：按登录状态显示账号信息，已登录时刷新云端计数
        viewLifecycleOwner.lifecycleScope.launch {
            AccountManager.userIdFlow.runAndCollect {
                // A null or empty id counts as logged out, and the cloud badge is hidden for that
                // state.
                if (it.isNullOrEmpty()) {
                    binding.tvNickName.text = "登录 / 注册"
                    binding.tvAccountSub.text = "登录后可以同步喜欢的音乐"
                    binding.tvCloudBadge.isVisible = false
                } else {
                    binding.tvNickName.text = "ID: $it"
                    binding.tvAccountSub.text = "已登录，账号保存在本机"
                    // The refresh runs in its own coroutine, so a slow status fetch doesn't hold
                    // up the next emitted id; each non-empty id starts a new refresh.
                    viewLifecycleOwner.lifecycleScope.launch {
                        CloudStateJob(this@MineFragment).refresh()
                    }
                }
            }
        }

        binding.statLike.setOnClickListener(OpenLikedSongsClickListener(this))
        binding.entryLike.setOnClickListener(PlayingLikeClick(1, this))
        binding.entryRecent.setOnClickListener(HistoryClick(1, this))
        binding.statLocal.setOnClickListener(SearchClick(1, this))
        binding.entryLocal.setOnClickListener(LocalMusicClick(1, this))
        binding.entryDownload.setOnClickListener(ClickActionListener2(1, this))
        binding.statPlugin.setOnClickListener(PluginOrRegisterClickListener(this, 0))

        // 歌单
        playlistAdapter.register(PlaylistItemBinder(PlaylistItemListener(this)) as ItemBinder<ItemUserPlaylistBinding, PlaylistEntry>, ItemUserPlaylistBinding::class, PlaylistEntry::class)
        binding.rvPlaylist.adapter = playlistAdapter
        binding.btnNewPlaylist.setOnClickListener(CreatePlaylistClickListener(this))
        binding.btnImportPlaylist.setOnClickListener(ImportPlaylistClickListener(this))

        // This throws ClassCastException if the fragment is hosted by any other activity; the
        // timer and exit entries and the timer label all need MainActivity.
        val activity = requireActivity() as MainActivity
        binding.plugin.setOnClickListener(PlayingDialogClickListener(1, this))
        binding.setting.setOnClickListener(OpenSettingsClickListener(this))
        binding.timer.setOnClickListener(MenuClickListener(0, activity))
        binding.exit.setOnClickListener(ExitClickListener(activity))
        binding.about.setOnClickListener(OpenAboutClickListener(this))

        // This uses the fragment's lifecycleScope rather than the view's, so collection follows
        // the fragment's lifetime.
        lifecycleScope.launch {
            activity.timerLabel.runAndCollect { binding.tvTimer.text = it }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!viewReady) return
        lifecycleScope.launch {
            // Only the DAO query runs on IO; the text updates below run back on lifecycleScope's
            // main dispatcher.
            val likeCount = withContext(Dispatchers.IO) { db.getLikeDao().count() }
            binding.tvStatLike.text = "$likeCount 首"
            binding.tvEntryLike.text = likeCount.toString()

            val localCount = countSongs()
            binding.tvStatLocal.text = localCount
            binding.tvEntryLocal.text = localCount
            // The plugin count is read once per resume from the current value and is not observed
            // for changes.
            binding.tvStatPlugin.text = "${PluginRepository.sources.value.size} 个"

            binding.tvEntryRecent.text = withContext(Dispatchers.IO, HistoryCountJob(2, null) as suspend CoroutineScope.() -> Int).toString()
            binding.tvEntryDownload.text = withContext(Dispatchers.IO, DownloadCountSuspend(2, null) as suspend CoroutineScope.() -> Int).toString()

            // loadPlaylists launches its own coroutine, so this call returns without waiting for
            // the list.
            loadPlaylists()
        }
        // This is checked separately from the userIdFlow collector so the cloud counts refresh on
        // every return to the screen, not only when the id changes.
        if (AccountManager.isLoggedIn()) {
            viewLifecycleOwner.lifecycleScope.launch { CloudStateJob(this@MineFragment).refresh() }
        }
    }

    private suspend fun countSongs(): String {
        // Without an attached context the result is "0 首". If the context isn't a
        // FragmentContextWrapper, the cast fails inside runCatching and the count also falls back
        // to 0.
        val ctx = context ?: return "0 首"
        val count = runCatching {
            val wrapper = ctx as FragmentContextWrapper
            withContext(Dispatchers.IO, LocalCountLambda(this@MineFragment, wrapper, null) as suspend CoroutineScope.() -> Int)
        }.getOrDefault(0)
        return "$count 首"
    }

    /**
     * This is public so that PlaylistRenameJob can reload the list after a rename. An empty result
     * shows the empty-state view and sets the count to 0.
     */
    fun loadPlaylists() {
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) { LoadPlaylistsAction().run() }
            playlistAdapter.submitList(list)
            binding.tvPlaylistCount.text = list.size.toString()
            binding.tvPlaylistEmpty.isVisible = list.isEmpty()
        }
    }

    private fun renamePlaylist(entry: PlaylistEntry) {
        val input = android.widget.EditText(requireContext())
        LightPopup.Builder(requireContext(), presetType = me.brinobex.music.ui.PresetType.DIALOG).titled("重命名歌单")
            .view(input)
            .onPositive { lifecycleScope.launch { PlaylistRenameJob(entry, input.text.toString(), this@MineFragment).run() } }
            .negativeGrey("取消")
            .show()
    }

    /**
     * The string is parsed into a Uri and dispatched through Router for the host activity;
     * requireActivity throws if the fragment is detached.
     */
    fun openUri(uri: String) {
        Router
            .requestBuilder(requireActivity())
            .apply { this.uri = Uri.parse(uri) }
            .dispatch()
    }
}
