/*
 * Runs an account screen that switches between login, register and recover panels and a signed-in
 * panel, plus a second section for a YouDaoDataManager account. Button handlers read trimmed text
 * fields, check them with validateInput, and pass a suspend call to submit, which routes the
 * CommonResult to a callback, a toast or tvError. Two flows collected while the view lives decide
 * which panels are visible. Chips toggle entries of selectedTabs, and updateChips redraws them
 * from selectedTabs and the counts that refreshSyncInfo loads. likeSongProcessor must be assigned
 * before any sync or count code runs, since reading an unassigned lateinit property throws.
 */
package account.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.backup.CloudSyncProcessor
import app.backup.PlaylistsQuery
import app.config.MusicDatabaseHolder
import app.backup.SongItem
import app.likesong.LikeSongProcessor
import app.plugin.PluginRepository
import app.ui.LazyViewBinding
import com.blankj.utilcode.util.ToastUtils
import org.json.JSONObject as JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brinobex.music.R
import top.wangchenyan.common.model.CommonResult
import ui.binding.AccountBinding

class AccountFragment : InjectableFragment() {

    /**
     * Inflated on first access through layoutInflater, so the first read of rootView triggers
     * inflation.
     */
    val binding by LazyViewBinding<AccountBinding>(AccountBinding::class) { layoutInflater }

    /**
     * onResume refreshes sync info only while this is false and the user is logged in.
     */
    @JvmField
    var syncInfoShown = false

    /**
     * Set while a pull coroutine runs, so extra taps on btnYdPull are ignored until the pull
     * returns.
     */
    @JvmField
    var isPulling = false

    /** 已选中的备份内容：歌单、插件、收藏。默认为全选。 */
    @JvmField val selectedTabs = linkedSetOf(SongItem.PLAYLISTS, SongItem.PLUGINS, SongItem.FAVORITES)

    /**
     * Local count per item from the last refreshSyncInfo. It is empty until then, so updateChips
     * shows 0 for each item.
     */
    private var counts: Map<SongItem, Int> = emptyMap()

    /**
     * Used by syncDown, syncDataWithoutHistory and loadFavorites.
     */
    lateinit var likeSongProcessor: LikeSongProcessor

    /** The view binding, for the listener and task classes of this screen. */
    fun binding(): AccountBinding = binding

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume until syncInfoShown becomes true.
        if (AccountManager.isLoggedIn() && !syncInfoShown) {
            refreshSyncInfo()
        }
    }

    override val rootView: View get() {
        return binding.root
    }

    override fun onLazyCreate() {
        super.onLazyCreate()

        // Both back links return to login, and switchMode also hides any error left from a
        // previous attempt.
        binding.tvGoRegister.setOnClickListener { switchMode("register") }
        binding.tvGoRecover.setOnClickListener { switchMode("recover") }
        binding.tvRecoverBack.setOnClickListener { switchMode("login") }
        binding.tvRegisterBack.setOnClickListener { switchMode("login") }

        binding.btnLogin.setOnClickListener {
            // Both fields are trimmed first, so "  abc " becomes "abc" and fails the
            // four-character password check.
            val userId = binding.etLoginId.text.toString().trim()
            val password = binding.etLoginPassword.text.toString().trim()
            if (!validateInput(userId, password)) return@setOnClickListener
            submit(null) { AccountManager.login(userId, password) }
        }

        binding.btnRegister.setOnClickListener {
            val userId = binding.etRegisterId.text.toString().trim()
            val password = binding.etRegisterPassword.text.toString().trim()
            val question = binding.etRegisterQq.text.toString().trim()
            // answer is the same trimmed text as question, so both emptiness checks test one
            // field, and only question reaches register.
            val answer = question
            if (!validateInput(userId, password)) return@setOnClickListener
            if (question.isEmpty() || answer.isEmpty()) {
                ToastUtils.showShort("请填写找回密码问题和答案")
                return@setOnClickListener
            }
            submit(null) { AccountManager.register(userId, password, question) }
        }

        binding.btnRecover.setOnClickListener {
            val userId = binding.etRecoverQq.text.toString().trim()
            // answer is the ID field's text, so its emptiness check cannot fail once the ID check
            // passes. This text is what recoverPassword receives.
            val answer = userId
            val newPassword = binding.etRecoverPassword.text.toString().trim()
            if (userId.isEmpty()) {
                ToastUtils.showShort("请输入ID")
                return@setOnClickListener
            }
            if (answer.isEmpty()) {
                ToastUtils.showShort("请输入找回密码答案")
                return@setOnClickListener
            }
            // Only the length is checked, so "abcd" passes and "123" does not.
            if (newPassword.length < 4) {
                ToastUtils.showShort("新密码至少4位数字")
                return@setOnClickListener
            }
            // On success, the returned data is shown as a toast and placed in the login ID field,
            // and the new password is prefilled, so the user can log in straight away.
            submit({ result ->
                ToastUtils.showShort(result.data ?: "")
                binding.etLoginId.setText(result.data ?: "")
                binding.etLoginPassword.setText(newPassword)
                switchMode("login")
            }) { AccountManager.recoverPassword(answer, newPassword) }
        }

        // If userIdFlow then emits null or empty, the collector below switches to the login panel.
        binding.btnLogout.setOnClickListener { AccountManager.logout() }

        // 收藏上传卡：点击切换选中状态
        chipViews().forEach { (tv, item) ->
            tv.setOnClickListener {
                if (item in selectedTabs) selectedTabs.remove(item) else selectedTabs.add(item)
                updateChips()
            }
        }
        // The first draw happens before counts load, so each chip reads 0 until refreshSyncInfo
        // finishes.
        updateChips()

        // 上传
        binding.btnSyncUpload.setOnClickListener {
            if (!AccountManager.isLoggedIn()) {
                ToastUtils.showShort("请先登录账号")
                return@setOnClickListener
            }
            if (selectedTabs.isEmpty()) {
                ToastUtils.showShort("请至少选择一项要上传的内容")
                return@setOnClickListener
            }
            // This text is replaced by the per-item messages once uploadSelected finishes.
            binding.tvSyncStatus.text = "正在上传..."
            uploadSelected()
        }

        // 下载
        binding.btnSyncDownload.setOnClickListener {
            // On success, the result is shown as a toast and refreshSyncInfo reloads local counts
            // and the cloud status.
            submit({ result ->
                ToastUtils.showShort(result.data ?: "")
                refreshSyncInfo()
            }) { AccountManager.syncDown(likeSongProcessor) }
        }

        binding.btnYdLogin.setOnClickListener {
            val userId = binding.etYdId.text.toString().trim()
            val password = binding.etYdPassword.text.toString().trim()
            if (!validateInput(userId, password)) return@setOnClickListener
            // A null callback means submit toasts the returned data. Panel switching comes from
            // the loggedInUserId collector.
            submit(null) { YouDaoDataManager.login(userId, password) }
        }

        binding.btnYdPull.setOnClickListener {
            if (!AccountManager.isLoggedIn()) {
                ToastUtils.showShort("请先登录账号")
                return@setOnClickListener
            }
            if (isPulling) return@setOnClickListener
            isPulling = true
            binding.btnYdPull.isEnabled = false
            binding.tvYdStatus.text = "正在拉取..."
            lifecycleScope.launch {
                val result = CloudSyncProcessor.syncDataWithoutHistory(likeSongProcessor)
                isPulling = false
                binding.btnYdPull.isEnabled = true
                // Missing summary fields default to 0. With null data the text reads 歌单 0 个（新增 0
                // 首）、收藏 0 首.
                binding.tvYdStatus.text = if (result.isSuccess) {
                    val summary = result.data
                    "已拉取：歌单 ${summary?.playlistCount ?: 0} 个（新增 ${summary?.addedSongCount ?: 0} 首）、收藏 ${summary?.favoriteCount ?: 0} 首"
                } else {
                    result.message ?: "拉取失败"
                }
                // Login is checked again because the account may have logged out while the pull
                // was running.
                if (AccountManager.isLoggedIn()) {
                    refreshSyncInfo()
                }
            }
        }

        binding.btnYdLogout.setOnClickListener {
            YouDaoDataManager.logout()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of an older ID when a newer one arrives. A null
            // or empty ID means logged out.
            AccountManager.userIdFlow.collectLatest { userId ->
                if (userId.isNullOrEmpty()) {
                    switchMode("login")
                } else {
                    titleLayout()?.setTitleText("账号")
                    binding.tvSubtitle.text = "账号仅保存在本机，用于云端数据同步"
                    hideAllPanels()
                    binding.llAccount.isVisible = true
                    binding.tvAccountId.text = "ID: $userId"
                    refreshSyncInfo()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            YouDaoDataManager.loggedInUserId.collectLatest { ydUserId ->
                val isLogined = !ydUserId.isNullOrEmpty()
                binding.llYdLogin.isVisible = !isLogined
                binding.llYdAccount.isVisible = isLogined
                if (!isLogined) {
                    binding.etYdPassword.setText("")
                } else {
                    binding.tvYdAccountId.text = "ID: $ydUserId"
                    binding.tvYdStatus.text = "已关联，点「拉取歌单和收藏」把旧数据合并进来"
                }
            }
        }
    }

    /** 校验 ID 非空、密码至少 4 位，不通过时提示并返回 false。 */
    fun validateInput(userId: String, password: String): Boolean {
        // Callers trim first, so an ID made only of spaces counts as empty.
        if (userId.length == 0) {
            ToastUtils.showShort("请输入ID")
            return false
        }
        if (password.length < 4) {
            ToastUtils.showShort("密码至少4位数字")
            return false
        }
        return true
    }

    /**
     * Only the four main panels are hidden. The YouDao panels keep their own visibility.
     */
    fun hideAllPanels() {
        binding.llLogin.isVisible = false
        binding.llRegister.isVisible = false
        binding.llRecover.isVisible = false
        binding.llAccount.isVisible = false
    }

    /** 统计本地歌单 / 插件 / 收藏数量，并显示云端同步状态。 */
    @SuppressLint("SetTextI18n")
    fun refreshSyncInfo() {
        // Each call starts a separate coroutine, so overlapping calls each write counts and
        // tvSyncStatus, and the last one to finish wins.
        lifecycleScope.launch {
            // The map is built in order PLAYLISTS, PLUGINS, FAVORITES. Only the playlist query
            // moves to Dispatchers.IO here (loadFavorites goes there itself); the plugin count is read on the calling
            // dispatcher.
            counts = mapOf(
                SongItem.PLAYLISTS to withContext(Dispatchers.IO) { MusicDatabaseHolder.getDatabase().getUserPlaylistDao().getAll() }.size,
                SongItem.PLUGINS to PluginRepository.sources.value.size,
                SongItem.FAVORITES to likeSongProcessor.loadFavorites().size,
            )
            // Chips are redrawn with the new local counts before the slower cloud status request.
            updateChips()
            val result = AccountManager.fetchSyncStatus()
            // Null data becomes an empty object, which leads to the "no data in the cloud"
            // message.
            val info = result.data as JsonObject? ?: JsonObject()
            binding.tvSyncStatus.text = if (!result.isSuccess) {
                result.message ?: "云端状态获取失败"
            } else if (info.length() == 0) {
                "云端还没有数据，点「上传到云端」开始同步"
            } else {
                // Missing keys fall back to defaults. For example, {"playlist_count":3} shows 3
                // playlists, 0 plugins, 0 favorites and an empty last-sync time.
                val playlistCount = info.optInt("playlist_count", 0)
                val pluginCount = info.optInt("plugin_count", 0)
                val favoriteCount = info.optInt("favorite_count", 0)
                val lastSync = info.optString("last_sync", "")
                "云端：$playlistCount 个歌单 · $pluginCount 个插件 · 收藏 $favoriteCount 首\n上次同步：$lastSync"
            }
        }
    }

    /** 刷新“歌单 / 插件 / 收藏”三个上传卡片的选中状态与各自数量。 */
    fun updateChips() {
        chipViews().forEach { (tv, item) ->
            val selected = item in selectedTabs
            // Selected chips get the selected background and white text. Others use the theme
            // color.
            tv.setBackgroundResource(if (selected) R.drawable.bg_mine_chip_selected else R.drawable.bg_mine_chip)
            tv.setTextColor(
                requireContext().getColor(if (selected) android.R.color.white else R.color.common_theme_color)
            )
            val name = when (item) {
                SongItem.PLAYLISTS -> "歌单"
                SongItem.PLUGINS -> "插件"
                SongItem.FAVORITES -> "收藏"
            }
            // The count defaults to 0 for an item missing from counts. For example, five playlists
            // read "歌单 5".
            tv.text = "$name ${counts[item] ?: 0}"
        }
    }

    /**
     * Any mode other than "register" or "recover", including "login", shows the login panel.
     */
    fun switchMode(mode: String) {
        titleLayout()?.setTitleText(
            if (mode == "register") "注册账号"
            else if (mode == "recover") "找回密码"
            else "登录"
        )
        binding.tvSubtitle.text =
            if (mode == "register") "填写以下信息完成注册"
            else if (mode == "recover") "通过注册时填写的QQ号找回"
            else "输入ID和密码进入你的账号"
        hideAllPanels()
        if (mode == "register") {
            binding.llRegister.isVisible = true
        } else if (mode == "recover") {
            binding.llRecover.isVisible = true
        } else {
            binding.llLogin.isVisible = true
        }
        binding.tvError.isVisible = false
    }

    /** 执行账号请求：成功时交给 onSuccess，未提供则提示返回内容；失败时显示错误信息。 */
    fun submit(
        onSuccess: ((CommonResult<String>) -> Unit)?,
        action: suspend () -> CommonResult<String>,
    ) {
        // The previous error is hidden before the new request starts.
        binding.tvError.isVisible = false
        lifecycleScope.launch {
            showLoading()
            val result = action()
            dismissLoading()
            // On failure, result.message is written to tvError and shown, even if it is null.
            if (result.isSuccess) {
                if (onSuccess != null) {
                    onSuccess(result)
                } else {
                    ToastUtils.showShort(result.data ?: "")
                }
            } else {
                binding.tvError.text = result.message
                binding.tvError.isVisible = true
            }
        }
    }

    /** 歌单 / 插件 / 收藏 三个上传卡片与对应内容的映射。 */
    fun chipViews(): List<Pair<TextView, SongItem>> = listOf(
        binding.chipSyncPlaylist to SongItem.PLAYLISTS,
        binding.chipSyncPlugin to SongItem.PLUGINS,
        binding.chipSyncFavorite to SongItem.FAVORITES,
    )

    /** 根据当前选中项逐项上传到云端。 */
    private fun uploadSelected() {
        // A snapshot is taken, so toggling chips during the upload does not change the loop. The
        // button stays disabled until all items are done.
        val toUpload = selectedTabs.toList()
        binding.btnSyncUpload.isEnabled = false
        lifecycleScope.launch {
            val messages = mutableListOf<String>()
            // Uploads run one after another in insertion order of the linked set. Deselecting and
            // reselecting PLAYLISTS turns the default order into PLUGINS, FAVORITES, PLAYLISTS.
            for (item in toUpload) {
                when (item) {
                    SongItem.PLAYLISTS -> {
                        val r = PlaylistSyncAction(this@AccountFragment).uploadAll()
                        messages.add(if (r.isSuccess) "歌单 ${r.data}" else "歌单失败:${r.message}")
                    }
                    SongItem.PLUGINS -> {
                        val r = AccountManager.syncUp(this@AccountFragment, SyncSection.PLUGINS)
                        // On success, the message is read from the "msg" field of the JSON data.
                        // Data that is not a JsonObject gives an empty message.
                        messages.add(if (r.isSuccess) "插件 ${(r.data as? JsonObject)?.optString("msg", "") ?: ""}" else "插件失败:${r.message}")
                    }
                    SongItem.FAVORITES -> {
                        val r = AccountManager.syncUp(this@AccountFragment, SyncSection.FAVORITES)
                        messages.add(if (r.isSuccess) "收藏 ${r.data ?: ""}" else "收藏失败:${r.message}")
                    }
                }
            }
            binding.btnSyncUpload.isEnabled = true
            // These joined messages stay only until refreshSyncInfo rewrites tvSyncStatus with the
            // cloud status.
            binding.tvSyncStatus.text = messages.joinToString("\n")
            refreshSyncInfo()
        }
    }
}
