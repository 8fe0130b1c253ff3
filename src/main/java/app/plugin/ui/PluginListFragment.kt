package app.plugin.ui

import android.text.Editable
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
import callback.FragmentCallback
import common.dialog.ButtonClickAdapter
import common.dialog.CheckListDialog
import common.dialog.MessageContentBinder
import common.dialog.showInfoDialog
import dialog2.DialogBuilder
import f.c_2
import f.d_2
import handler.FragmentClickHandler
import handler.FragmentClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.binding.DialogPluginDetailBinding
import ui.binding.MessageDialogBinding
import ui.binding.PluginFragmentBinding
import ui.binding.PluginItemBinding
import java.util.Collections
import com.blankj.utilcode.util.ToastUtils

class PluginListFragment : BaseFragment() {

    var headerCount = 0

    val binding by LazyViewBinding(PluginFragmentBinding::class) { layoutInflater }

    // 安装的插件
    val installedAdapter by lazy { ListAdapter<PluginSource>() }

    val headerAdapter by lazy { PluginHeaderAdapter(this) }

    val touchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.Callback() {

            // 只有搜索为空时允许拖拽
            fun isDragEnabled(): Boolean = query.isEmpty()

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                holder: RecyclerView.ViewHolder,
            ): Int {
                // Only installed plugin rows can be dragged, only vertically, and swipe flags are
                // 0, so onSwiped is never triggered.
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
                val from = holder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // Positions are -1 for rows not bound to an adapter position, and header rows
                // share the RecyclerView through the ConcatAdapter, so both are refused rather
                // than swapped.
                if (target.bindingAdapter != installedAdapter || from < 0 || to < 0) {
                    return false
                }
                Collections.swap(installedAdapter.items, from, to)
                installedAdapter.notifyItemMoved(from, to)
                return true
            }

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) = Unit

            override fun clearView(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, holder)
                // Leave the row fully opaque once the drag ends.
                holder.itemView.alpha = 1f

                // The adapter holds the dragged order and plugins still holds the order last
                // received from the repository. A drag that ends where it started persists
                // nothing; otherwise the adapter's order is saved. Drag is only enabled with an
                // empty query, so this is always the full list and never a filtered subset.
                val oldOrder = installedAdapter.items.map { (it as PluginSource).id }
                val newOrder = plugins.map { it.id }
                if (oldOrder == newOrder) {
                    return
                }
                lifecycleScope.launch {
                    PluginRepository.persistOrder(oldOrder)
                }
            }
        })
    }

    val itemCache = HashMap<String, String>()

    var plugins = emptyList<PluginSource>()
    var query = ""

    val folderPickerLauncher = c0(FolderPickedCallback(this), c_2())

    val filePickerLauncher = c0(FilePickedCallback(this), d_2())

    fun updatePlugins(plugins: List<PluginSource>) {
        this.plugins = plugins
        // The empty view is shown only when there are neither plugins nor header rows.
        if (plugins.isEmpty() && headerCount == 0) {
            showEmpty("还没有安装插件\n支持 LX / MusicFree 格式插件")
            return
        }
        showContent()
        binding.llActions.visibility = if (plugins.isEmpty() && headerCount <= 0) View.GONE else View.VISIBLE
        // Example: 3 of 5 enabled shows "已启用 3 / 共 5".
        binding.tvEnabledCount.text = "已启用 ${plugins.count { it.isEnabled }} / 共 ${plugins.size}"
        // The toggle disables all if even one plugin is enabled.
        binding.tvToggleAll.text = if (plugins.any { it.isEnabled }) "全部禁用" else "全部启用"
        filterPlugins()
    }

    fun filterPlugins() {
        val newPlugins = if (query.isEmpty()) {
            plugins
        } else {
            // Matches name, author or any platform, ignoring case; the query is already trimmed.
            plugins.filter { plugin ->
                plugin.name.contains(query, ignoreCase = true) ||
                plugin.author.contains(query, ignoreCase = true) ||
                plugin.platforms.any { it.contains(query, ignoreCase = true) }
            }
        }
        // A message is shown only when plugins exist but none match; an empty plugin list just
        // submits nothing.
        if (newPlugins.isEmpty() && plugins.isNotEmpty()) {
            installedAdapter.submit(emptyList())
            ToastUtils.showShort("未找到匹配的插件")
            return
        }
        installedAdapter.submit(newPlugins)
    }

    override val listView get() = binding.rvPlugin

    override val rootView get() = binding.root

    override fun shouldShowTitle() = true

    override fun onLazyCreate() {
        super.onLazyCreate()
        titleLayout?.addTagChip("使用教程", TutorialMenuClick(this))
        titleLayout?.let {
            it.b("安装").setOnClickListener(InstallMenuClick(this))
        }

        installedAdapter.register(PluginItemBinder(itemCache, this), PluginItemBinding::class, PluginSource::class)

        // 合并 header 和 插件列表
        binding.rvPlugin.adapter = ConcatAdapter(
            headerAdapter,
            installedAdapter,
        )
        LayoutAnimations.animateEntrance(binding.rvPlugin)

        touchHelper.attachToRecyclerView(binding.rvPlugin)

        // 搜索框
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                query = editable?.toString()?.trim() ?: ""
                filterPlugins()
            }
        })

        binding.btnQuickImport.setOnClickListener(QuickImportClick(this))
        binding.btnProxy.setOnClickListener(ProxyClick(this))
        binding.btnImportLocal.setOnClickListener(FragmentAction(1, this))
        binding.tvToggleAll.setOnClickListener(FragmentClickHandler(1, this))
        binding.btnAddManual.setOnClickListener(FragmentClickListener(2, this))
        binding.btnHelp.setOnClickListener(HelpClick())

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PluginScanHub.subscriptionFlow.collect { subscription ->
                    binding.subscriptionBanner.visibility = if (subscription != null) View.VISIBLE else View.GONE
                    if (subscription != null) {
                        binding.tvSubscription.text = subscription
                    }
                    // Redraws the banner's bar after its visibility or text changes.
                    binding.subscriptionBanner.barDrawable.invalidateSelf()
                }
            }
        }

        // 插件列表
        viewLifecycleOwner.lifecycleScope.launch {
            PluginRepository.sourceFlow.collectLatest { plugins ->
                updatePlugins(plugins)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            PluginRepository.platformKeyFlow.collectLatest { platformKeys ->
                headerCount = platformKeys.size
                val adapter = headerAdapter
                // Only a changed key list triggers a full rebind of the header rows.
                if (platformKeys != adapter.items) {
                    adapter.items = platformKeys
                    adapter.notifyDataSetChanged()
                }
                // Reapplies the last plugin list so the empty state follows the new header count.
                updatePlugins(plugins)
            }
        }

        // 扫描结果
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                PluginScanHub.resultFlow.collect { result ->
                    if (result == null) {
                        return@collect
                    }
                    val found = result.found
                    // Null means no pending result and is skipped above; resetting the state once
                    // a result is taken keeps one scan from opening the dialog again.
                    PluginScanHub.resultState.value = null
                    val context = requireContext()

                    // Example: found 3, installed 2, existed 1 gives "扫到 3 个 .js，新安装 2 个音源\n已存在 1
                    // 个", then a blank line and the two installed names.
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
                    val onChangeFolder = FragmentCallback(1, this@PluginListFragment)
                    val builder = DialogBuilder(context)
                    builder.title = "扫描完成"
                    builder.setContent(MessageDialogBinding::class, MessageContentBinder(context, summary))
                    builder.buttons = listOf<CharSequence>("换个文件夹", "")
                    builder.onButtonClick = ButtonClickAdapter(onChangeFolder)
                    builder.showInfoDialog()
                }
            }
        }
    }

    fun showPluginSettings(plugin: PluginSource) {
        val context = requireContext()
        val prefs = PluginRepository.loadUserVars(plugin.id)
        val onSave = { values: Map<String, String> ->
            lifecycleScope.launch {
                // Loading covers the save; the message appears only after saveUserVars returns.
                showLoading()
                PluginRepository.saveUserVars(plugin.id, values)
                dismissLoading()
                ToastUtils.showShort("已保存用户变量，开始生效")
            }
            Unit
        }
        val form = PluginVariableForm(context, plugin, prefs, onSave)

        // With no user variables there is nothing to save, so both buttons read "关闭".
        val canSave = plugin.userVariables.isNotEmpty()
        val builder = DialogBuilder(context)
        builder.title = plugin.name
        builder.setContent(DialogPluginDetailBinding::class, PluginDetailBinder(form))
        builder.buttons = listOf<CharSequence>(
            if (canSave) "保存" else "关闭",
            if (canSave) "取消" else "关闭",
        )
        builder.onButtonClick = PluginDetailButtonListener(canSave, form)
        // The dialog stays open until PluginDetailButtonListener closes it.
        builder.autoDismiss = false
        builder.showInfoDialog()
    }

    companion object {
        // 同步每一行和全选行的勾选状态，并刷新计数
        @JvmStatic
        fun updateSelection(
            header: CheckListDialog.CheckRow,
            rows: ArrayList<Pair<PluginSource, CheckListDialog.CheckRow>>,
            selected: LinkedHashSet<String>,
            all: List<*>,
        ) {
            for ((plugin, row) in rows) {
                row.setChecked(selected.contains(plugin.id))
            }
            // The header is checked only when every item is selected. Example: 2 of 5 selected
            // shows "已选 2 / 共 5" and leaves it unchecked.
            header.setChecked(selected.size == all.size)
            header.label.text = "已选 ${selected.size} / 共 ${all.size}"
        }
    }
}
