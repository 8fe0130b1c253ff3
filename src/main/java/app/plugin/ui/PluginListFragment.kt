/*
 * Shows the installed plugin sources in a list under a header of subscription platform rows, with
 * search, drag-to-reorder, folder scanning and per-plugin settings. onLazyCreate wires it up: it
 * stacks headerAdapter above installedAdapter in one ConcatAdapter, attaches the drag helper and
 * starts collectors on PluginRepository and PluginScanHub. Each emission of sources or
 * subscriptions goes through updatePlugins, which stores the full list in plugins, refreshes
 * counts and the empty state, then calls filterPlugins to submit the query-filtered rows. Dragging
 * edits installedAdapter's items directly and persists the id order when the drag ends; a scan
 * result is shown once as a summary dialog.
 */
package app.plugin.ui

import android.text.Editable
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import dialog2.CommonDialog
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import action.FragmentAction
import app.glass.LayoutAnimations
import app.music.util.addTagChip
import app.plugin.PluginRepository
import app.plugin.PluginScanHub
import app.plugin.PluginSource
import top.wangchenyan.common.ui.fragment.BaseFragment
import app.ui.LazyViewBinding
import binding.ListAdapter
import binding.ItemBinder
import callback.FragmentCallback
import dialog.CloseItemListener
import dialog.DialogHelper
import dialog.MessageContentBinder
import dialog.DialogLauncher
import dialog2.DialogBuilder
import androidx.activity.result.contract.ActivityResultContracts.OpenDocumentTree
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument
import handler.FragmentClickHandler
import handler.FragmentClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import ui.binding.DialogPluginDetailBinding
import ui.binding.MessageDialogBinding
import ui.binding.PluginFragmentBinding
import ui.binding.PluginItemBinding
import java.util.Collections
import com.blankj.utilcode.util.ToastUtils

class PluginListFragment : BaseFragment() {

    /**
     * Number of subscription platform keys, set by the subscriptions collector; together with
     * plugins it decides whether the empty state is shown.
     */
    var headerCount = 0

    val binding by LazyViewBinding(PluginFragmentBinding::class) { layoutInflater }

    // 安装的插件
    val installedAdapter by lazy { ListAdapter<PluginSource>() }

    /**
     * Holds the subscription platform keys as its items; it comes first in the ConcatAdapter, so
     * its rows sit above the plugin rows.
     */
    val headerAdapter by lazy { PluginHeaderAdapter(this) }

    val touchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.Callback() {

            // 只有搜索为空时允许拖拽
            fun isDragEnabled(): Boolean = query.isEmpty()

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                holder: RecyclerView.ViewHolder,
            ): Int {
                // Only plugin rows may move, and only up or down with no swipe. Drag is refused
                // while a query is active because installedAdapter then holds a filtered subset,
                // and persisting that order would leave out the hidden plugins.
                if (isDragEnabled() && holder.bindingAdapter == installedAdapter) {
                    return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                }
                return 0
            }

            override fun onMove(
                recyclerView: RecyclerView,
                holder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                // bindingAdapterPosition is the index inside installedAdapter, not inside the
                // ConcatAdapter, so header rows do not shift the swap index; it is negative while
                // a holder has no position.
                val from = holder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                if (target.bindingAdapter != installedAdapter || from < 0 || to < 0) {
                    return false
                }
                // The list is swapped one step at a time as the row passes each neighbour, so
                // dragging row 0 to row 2 performs swaps (0,1) and then (1,2).
                Collections.swap(installedAdapter.items, from, to)
                installedAdapter.notifyItemMoved(from, to)
                return true
            }

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) = Unit

            override fun clearView(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, holder)
                // Resets the alpha of the dragged row after the drag ends.
                holder.itemView.alpha = 1f

                // Despite its name, oldOrder is the adapter's current id order after the drag;
                // plugins still holds the order last delivered by the repository, so equal lists
                // mean the row was dropped where it started and nothing is written.
                val oldOrder = installedAdapter.items.map { (it as PluginSource).id }
                val newOrder = plugins.map { it.id }
                if (oldOrder == newOrder) {
                    return
                }
                // Launched in the fragment's lifecycleScope rather than the view's.
                lifecycleScope.launch {
                    PluginRepository.persistOrder(oldOrder)
                }
            }
        })
    }

    /**
     * Passed to every PluginItemBinder, so all rows share one map.
     */
    val itemCache = HashMap<String, String>()

    @JvmField
    var plugins = emptyList<PluginSource>()
    /**
     * Trimmed search text; an empty value shows every plugin and enables dragging.
     */
    var query = ""

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the activity result API requires.
     */
    val folderPickerLauncher = registerForActivityResult(OpenDocumentTree(), FolderPermissionCallback(this) as ActivityResultCallback<Uri?>)

    @JvmField val filePickerLauncher = registerForActivityResult(OpenDocument(), FileImportCallback(this) as ActivityResultCallback<Uri?>)

    /** The file picker, as Java callers that ask for it with a call read it. */
    fun getFilePickerLauncher() = filePickerLauncher

    /**
     * With no plugins and no subscription rows, only the empty message is shown and filtering is
     * skipped. Example: 3 plugins with 2 enabled gives "已启用 2 / 共 3" and the toggle label "全部禁用",
     * because at least one is enabled.
     */
    fun updatePlugins(plugins: List<PluginSource>) {
        this.plugins = plugins
        if (plugins.isEmpty() && headerCount == 0) {
            showEmpty("还没有安装插件\n支持 LX / MusicFree 格式插件")
            return
        }
        showContent()
        binding.header.visibility = if (plugins.isEmpty() && headerCount <= 0) View.GONE else View.VISIBLE
        binding.enabledCountText.text = "已启用 ${plugins.count { it.isEnabled }} / 共 ${plugins.size}"
        binding.toggleAllText.text = if (plugins.any { it.isEnabled }) "全部禁用" else "全部启用"
        filterPlugins()
    }

    /**
     * A plugin matches when its name, its author or any of its platforms contains the query,
     * ignoring case; for example, "lx" matches a name "LX Music".
     */
    fun filterPlugins() {
        val newPlugins = if (query.isEmpty()) {
            plugins
        } else {
            plugins.filter { plugin ->
                plugin.name.contains(query, ignoreCase = true) ||
                plugin.author.contains(query, ignoreCase = true) ||
                plugin.platforms.any { it.contains(query, ignoreCase = true) }
            }
        }
        // The toast appears only when installed plugins exist but none match. With no plugins at
        // all, an empty list is submitted silently by the line below.
        if (newPlugins.isEmpty() && plugins.isNotEmpty()) {
            installedAdapter.submitList(emptyList())
            ToastUtils.showShort("未找到匹配的插件")
            return
        }
        installedAdapter.submitList(newPlugins)
    }

    override val loadSirTarget get() = binding.recyclerView

    override val rootView get() = binding.root

    override fun shouldShowTitle() = true

    override fun onLazyCreate() {
        super.onLazyCreate()
        // Adds a guide chip and an "安装" text menu to the title bar; both are skipped when
        // titleLayout is null.
        titleLayout?.addTagChip("使用教程", GuideNavigationAction(this))
        titleLayout?.let {
            it.addTextMenu("安装").setOnClickListener(InstallPluginClickListener(this))
        }

        // The binder must be registered before the adapter is attached, so the first rows can be
        // bound.
        installedAdapter.register(PluginItemBinder(itemCache, this) as ItemBinder<PluginItemBinding, PluginSource>, PluginItemBinding::class, PluginSource::class)

        // 合并 header 和 插件列表
        binding.recyclerView.adapter = ConcatAdapter(
            headerAdapter,
            installedAdapter,
        )
        LayoutAnimations.animateEntrance(binding.recyclerView)

        touchHelper.attachToRecyclerView(binding.recyclerView)

        // 搜索框
        binding.filterEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // Trimming means text made only of spaces counts as an empty query, which shows
                // all plugins again.
                query = editable?.toString()?.trim() ?: ""
                filterPlugins()
            }
        })

        binding.scanPluginsButton.setOnClickListener(ScanMenuClickListener(this))
        binding.smartSwitchButton.setOnClickListener(OpenSourceSwitchClickListener(this))
        binding.btnImportLocal.setOnClickListener(FragmentAction(1, this))
        // The label on toggleAllText is kept current by updatePlugins.
        binding.toggleAllText.setOnClickListener(FragmentClickHandler(1, this))
        binding.btnAddManual.setOnClickListener(FragmentClickListener(2, this))
        binding.btnHelp.setOnClickListener(HelpClick())
        binding.batchDeleteButton.setOnClickListener(BatchDeleteClickListener(this))

        viewLifecycleOwner.lifecycleScope.launch {
            // The scan bar is updated only while the view is at least STARTED; collection stops
            // below that state and restarts when the view is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PluginScanHub.progressFlow.collect { subscription ->
                    binding.scanBar.visibility = if (subscription != null) View.VISIBLE else View.GONE
                    if (subscription != null) {
                        binding.scanProgressText.text = subscription
                    }
                    // Redraws the bar's glass background after its visibility or text changes.
                    binding.scanBar.glassBackground.invalidateSelf()
                }
            }
        }

        // 插件列表
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending handler when a newer list arrives, so only the
            // latest sources are applied.
            PluginRepository.sources.collectLatest { plugins ->
                updatePlugins(plugins)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            PluginRepository.subscriptions.collectLatest { platformKeys ->
                headerCount = platformKeys.size
                val adapter = headerAdapter
                // The key list is compared with the adapter's items, so an unchanged list does not
                // trigger notifyDataSetChanged and a full rebind.
                if (platformKeys != adapter.items) {
                    adapter.items = platformKeys
                    adapter.notifyDataSetChanged()
                }
                // Re-runs updatePlugins with the current plugins because headerCount changed. For
                // example, with no plugins, going from 0 to 2 keys replaces the empty message with
                // content.
                updatePlugins(plugins)
            }
        }

        // 扫描结果
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while the view is RESUMED, so the dialog is never built for a view in
            // the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                PluginScanHub.resultFlow.collect { result ->
                    if (result == null) {
                        return@collect
                    }
                    val found = result.found
                    // Clears the hub's result state before showing the dialog, marking this result
                    // as handled.
                    PluginScanHub.resultState.value = null
                    val context = requireContext()

                    // Example: found 5, with 2 installed, 1 existing, 1 not a source and 1 failed,
                    // gives the first line, then "已存在 1 个", "1 个不是音源，没装", "跳过 1 个", a blank line
                    // and the two installed names. When found is 0, a hint to try another folder
                    // is appended.
                    val summary = buildString {
                        append("扫到 $found 个 .js，新安装 ${result.installed.size} 个音源")
                        if (found == 0) {
                            append("：这里没有脚本，换个文件夹再试")
                        }
                        if (result.existed > 0) {
                            append("\n已存在 ${result.existed} 个")
                        }
                        if (result.notSource > 0) {
                            append("\n${result.notSource} 个不是音源，没装")
                        }
                        if (result.failed > 0) {
                            append("\n跳过 ${result.failed} 个")
                        }
                        if (result.installed.isNotEmpty()) {
                            append("\n\n")
                            append(result.installed.joinToString("\n"))
                        }
                    }
                    // FragmentCallback is wrapped by CloseItemListener as the handler for the
                    // dialog's "换个文件夹" item.
                    val onChangeFolder = FragmentCallback(1, this@PluginListFragment)
                    val builder = DialogBuilder(context)
                    builder.title = "扫描完成"
                    builder.setCustomView(MessageDialogBinding::class, MessageContentBinder(context, summary))
                    builder.items = listOf<CharSequence>("换个文件夹", "")
                    builder.itemClickListener = CloseItemListener(onChangeFolder)
                    DialogLauncher.show(builder)
                }
            }
        }
    }

    /** Hides the loading state shown by showLoading. */
    fun hideLoading() {
        dismissLoading()
    }

    fun showPluginSettings(plugin: PluginSource) {
        val context = requireContext()
        // Loads the plugin's saved user variables to prefill the form that PluginRowBuilder
        // builds.
        val prefs = PluginRepository.loadUserVars(plugin.id)
        val onSave = { values: Map<String, String> ->
            lifecycleScope.launch {
                showLoading()
                PluginRepository.saveUserVars(plugin.id, values)
                dismissLoading()
                ToastUtils.showShort("已保存用户变量，开始生效")
            }
            Unit
        }
        val form = PluginRowBuilder(context, plugin, prefs, onSave)

        // Plugins without user variables get a dialog that can only be closed;
        // ConfirmDismissListener receives the same flag and the form.
        val canSave = plugin.userVariables.isNotEmpty()
        val builder = DialogBuilder(context)
        builder.title = plugin.name
        builder.setCustomView(DialogPluginDetailBinding::class, SongInfoRenderer(form))
        builder.items = listOf<CharSequence>(
            if (canSave) "保存" else "关闭",
            if (canSave) "取消" else "关闭",
        )
        builder.itemClickListener = ConfirmDismissListener(canSave, form) as Function2<CommonDialog, Int, Unit>
        builder.fullWidth = false
        DialogLauncher.show(builder)
    }

    /** Saves a plugin's user variables under a loading state, then tells the user. */
    class SaveVariablesJob(
        private val fragment: PluginListFragment,
        private val plugin: PluginSource,
        private val values: Map<String, String>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : suspend (CoroutineScope) -> Unit {

        /**
         * Runs the same save steps as the onSave lambda in showPluginSettings: loading state,
         * saveUserVars, dismiss, toast.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.showLoading()
            PluginRepository.saveUserVars(plugin.id, values)
            fragment.dismissLoading()
            ToastUtils.showShort("已保存用户变量，开始生效")
        }
    }

    /**
     * Drag-to-reorder for installed plugin rows, with an empty query only; the new order is
     * persisted when a drag ends somewhere other than where it started.
     */
    class PluginDragCallback(private val fragment: PluginListFragment) : ItemTouchHelper.Callback() {

        override fun getMovementFlags(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Int {
            // Same rule as the drag helper on touchHelper: only installed plugin rows may move
            // vertically, and only while the query is empty.
            if (fragment.query.isEmpty() && holder.bindingAdapter == fragment.installedAdapter) {
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }
            return 0
        }

        override fun onMove(
            recyclerView: RecyclerView,
            holder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            val from = holder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // A drop onto a header row, or any position below zero, is rejected so the swap stays
            // inside installedAdapter's items.
            if (target.bindingAdapter != fragment.installedAdapter || from < 0 || to < 0) {
                return false
            }
            Collections.swap(fragment.installedAdapter.items, from, to)
            fragment.installedAdapter.notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun clearView(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, holder)
            holder.itemView.alpha = 1f
            // Persists only when the adapter's id order differs from plugins, meaning the row
            // ended in a different place from where it started.
            val newOrder = fragment.installedAdapter.items.map { it.id }
            if (newOrder == fragment.plugins.map { it.id }) {
                return
            }
            fragment.lifecycleScope.launch {
                PluginRepository.persistOrder(newOrder)
            }
        }
    }

    companion object {
        // 同步每一行和全选行的勾选状态，并刷新计数
        @JvmStatic
        fun updateSelectionState(
            header: DialogHelper.DialogItemHolder,
            rows: ArrayList<Pair<PluginSource, DialogHelper.DialogItemHolder>>,
            selected: LinkedHashSet<String>,
            all: List<*>,
        ) {
            // Each row's mark is shown only when its plugin id is in selected.
            for ((plugin, row) in rows) {
                row.setMarkVisible(selected.contains(plugin.id))
            }
            // The select-all mark is decided by count alone. Example: 3 selected out of 5 shows
            // "已选 3 / 共 5" with the header unmarked; 5 of 5 marks it.
            header.setMarkVisible(selected.size == all.size)
            header.descView.text = "已选 ${selected.size} / 共 ${all.size}"
        }
    }
}
