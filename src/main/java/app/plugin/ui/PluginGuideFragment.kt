/*
 * Builds a plugin help screen entirely in code: section titles and card containers are appended in
 * order to the binding's contentLayout, with usage steps, an install-all button, a
 * recommended-plugin card and an FAQ card. Only the recommended card is dynamic: loadRecommend
 * shows a loading row, fetches a list off the main thread, then replaces that card's rows with an
 * error-and-retry row, an empty-list note, or one row per plugin. The fetched list is kept in
 * recommendedPlugins and the hidden install-all button is revealed alongside it. Every row goes
 * through addDividedView, so consecutive rows in a card are separated by a thin inset divider.
 */
package app.plugin.ui

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.plugin.PluginPatterns
import app.plugin.PluginRecommendLoad
import top.wangchenyan.common.ui.fragment.BaseFragment
import app.ui.LazyViewBinding
import com.hjq.shape.view.ShapeButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brinobex.music.R
import ui.binding.GuideInstallAllItemBinding
import ui.binding.ItemSettingsSectionBinding
import ui.binding.PluginGuideBinding
import ui.binding.RecommendItemBinding

class PluginGuideFragment : BaseFragment() {

    companion object {
        /**
         * Shown in this order as one text row each in the usage card; the numbering is part of the
         * strings themselves.
         */
        @JvmField
        val usageSteps = listOf(
            "1. 拿到插件：直接点下面「推荐插件」的安装，或者把作者给的 .js 脚本存进手机。",
            "2. 装进应用：推荐插件点「安装」；回插件页点「扫描插件」能自动翻出手机里所有音源脚本；也可以用插件页右上角「安装」选本地文件或填在线链接。",
            "3. 开启排序：装好后在插件页把开关打开，长按卡片可以拖动顺序，排在前面的音源优先被使用。",
            "4. 开始听歌：搜索页选好音源搜歌，点播放即可。这首歌放不出来时打开「智能换源」，会自动换插件、换平台、降音质重试。"
        )

        /**
         * Question and answer pairs; each pair becomes a single row with the answer on a second
         * line.
         */
        val faqItems = listOf(
            "插件提示要 cookie / 用户变量" to "点卡片右上角的「⋮」→ 用户变量，按提示填写，一般是从网页登录后的 cookie。",
            "作者更新了脚本" to "插件页点「检查全部更新」，能更新的卡片上会出现更新提示，点一下就能升到新版。",
            "扫描到了脚本却没装上" to "只有能搜歌的音源才会被安装，普通 js 库会被跳过，进度条里的「跳过」就是这些。",
            "播放一直转圈或没声音" to "先进「智能换源」看策略顺序，再确认当前音源开关是开着的；必要时换上一个音源。"
        )
    }

    /**
     * The binding is inflated lazily from the fragment's layoutInflater, so binding must not be
     * read before the inflater is available.
     */
    private val bindingLazy = LazyViewBinding(PluginGuideBinding::class) { layoutInflater }
    private val binding: PluginGuideBinding get() = bindingLazy.value

    /**
     * Assigned in onLazyCreate and starts GONE; only a successful, non-empty recommendation load
     * makes it visible.
     */
    lateinit var installAllButton: ShapeButton
    private lateinit var recommendCard: LinearLayout
    @JvmField
    var loaded = false
    /**
     * Starts empty and is replaced only by a non-empty fetch; failed or empty fetches leave the
     * previous list in place.
     */
    @JvmField
    var recommendedPlugins = listOf<PluginPatterns.ParsedSongInfo>()

    override val rootView: View get() {
        return binding.root
    }

    /**
     * Order matters: recommendCard is assigned before loadRecommend runs, and sections appear on
     * screen in the order they are added here.
     */
    override fun onLazyCreate() {
        super.onLazyCreate()

        addSectionTitle("怎么用")
        val usageCard = addCard()
        usageSteps.forEach { addTextItem(usageCard, it) }
        val installAllView = GuideInstallAllItemBinding.inflate(layoutInflater, binding.contentLayout, false)
        installAllButton = installAllView.button
        installAllButton.visibility = View.GONE
        installAllButton.setOnClickListener(InstallAllPluginsClickListener(this))
        binding.contentLayout.addView(installAllView.root)

        addSectionTitle("推荐插件")
        recommendCard = addCard()

        addSectionTitle("常见问题")
        val faqCard = addCard()
        faqItems.forEach { (question, answer) -> addTextItem(faqCard, "$question\n$answer") }

        loadRecommend()
    }

    fun loadRecommend() {
        // Clearing first makes a retry replace the old error rows instead of stacking below them.
        recommendCard.removeAllViews()
        addTextItem(recommendCard, "正在读取服务器推荐…")
        lifecycleScope.launch {
            // The loader runs on the IO dispatcher and the coroutine resumes on lifecycleScope's
            // main dispatcher, so the view updates below happen on the UI thread and stop when the
            // lifecycle is destroyed.
            val fetched = withContext(Dispatchers.IO, PluginRecommendLoad(2, null) as suspend kotlinx.coroutines.CoroutineScope.() -> List<PluginPatterns.ParsedSongInfo>?)
            recommendCard.removeAllViews()
            // Null is treated as a failed request and offers a retry that reruns this whole
            // method, while an empty list is treated as a successful answer with no entries.
            if (fetched == null) {
                addTextItem(recommendCard, "没连上服务器，稍后重试")
                addActionItem(recommendCard, "重新拉取推荐") { loadRecommend() }
            } else if (fetched.isEmpty()) {
                addTextItem(recommendCard, "管理员还没写推荐插件。在后台「文件管理」里编辑 cajian.txt，一行一个：名称｜说明｜脚本地址")
            } else {
                recommendedPlugins = fetched
                installAllButton.visibility = View.VISIBLE
                fetched.forEach(this@PluginGuideFragment::addRecommendItem)
            }
        }
    }

    private fun addRecommendItem(info: PluginPatterns.ParsedSongInfo) {
        val itemBinding = RecommendItemBinding.inflate(layoutInflater, recommendCard, false)
        val view = itemBinding.root
        itemBinding.name.text = info.title
        itemBinding.description.text = info.artist
        // The album field is used as the view's accessibility description, while title and artist
        // fill the name and description rows.
        view.contentDescription = info.album
        view.setOnLongClickListener(CopyLinkLongClickListener(this@PluginGuideFragment, info))
        itemBinding.install.setOnClickListener(PluginLaunchClickListener(this@PluginGuideFragment, info))
        addDividedView(recommendCard, view)
    }

    private fun addSectionTitle(title: String) {
        val sectionBinding = ItemSettingsSectionBinding.inflate(layoutInflater, binding.contentLayout, false)
        sectionBinding.titleView.text = title
        binding.contentLayout.addView(sectionBinding.root)
    }

    /**
     * Each card is appended to contentLayout at call time, so a card sits directly under the
     * section title added just before it.
     */
    private fun addCard(): LinearLayout {
        val card = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_card)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { it.bottomMargin = dpToPx(10f) }
        }
        binding.contentLayout.addView(card)
        return card
    }

    private fun addTextItem(layout: LinearLayout, text: String) {
        val textView = TextView(requireContext()).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            setTextColor(ContextCompat.getColor(context, R.color.common_text_h1_color))
            setPadding(dpToPx(16f), dpToPx(12f), dpToPx(16f), dpToPx(12f))
        }
        addDividedView(layout, textView)
    }

    private fun addActionItem(
        layout: LinearLayout,
        title: String,
        onClick: () -> Unit,
    ) {
        val actionView = TextView(requireContext()).apply {
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            setTextColor(ContextCompat.getColor(context, R.color.common_theme_color))
            setPadding(dpToPx(16f), dpToPx(12f), dpToPx(16f), dpToPx(12f))
            setOnClickListener { onClick() }
        }
        addDividedView(layout, actionView)
    }

    /**
     * A divider is inserted only when the layout already has children, so the first row has none
     * and each later row gets one above it.
     */
    private fun addDividedView(layout: LinearLayout, view: View) {
        if (layout.childCount > 0) {
            layout.addView(View(requireContext()).apply {
                // Half a device pixel per density unit, truncated but never below 1; for example,
                // density 3 gives 1.5, which becomes 1, and density 4 gives 2.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.displayMetrics.density.times(0.5f).toInt().coerceAtLeast(1)
                ).also { params -> params.marginStart = dpToPx(16f) }
                setBackgroundColor(requireContext().getColor(R.color.common_divider))
            })
        }
        layout.addView(view)
    }

    /**
     * Converts by truncating toward zero, not rounding; for example, 10dp at density 2.75 gives
     * 27.5, which becomes 27px.
     */
    private fun dpToPx(value: Float): Int =
        (value * resources.displayMetrics.density).toInt()

}
