/*
 * Runs the search screen: a search box, a row of plugin source chips, history and hot keyword
 * chips, a suggestion list and a four-tab result pager, all fed by flows from an activity-scoped
 * SearchViewModel. Each collector stores its latest list in a field and then calls
 * updateEmptyViews, which decides which keyword block is visible. loadingState switches between
 * the keyword panel and the result tabs, and a back press while it is true turns it off instead of
 * leaving. Header and player heights are turned into padding for the keyword scroll and for every
 * child BasePluginSearchFragment.
 */
package search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayoutMediator
import me.brinobex.music.R
import app.adapter.SearchClick
import app.songlist.BottomScrim
import app.plugin.PluginCatalogService
import app.plugin.SheetKeywords
import app.settings2.PluginSearchFragment
import app.ui.LazyViewBinding
import app.ui.tabs.TabBinding
import app.ui.tabs.TabMediator
import app.ui.tabs.TabPagerAdapter
import flowutil.runAndCollect
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rank.RankFragment
import recommend.RecommendFragment
import repo.Repository
import app.base.EdgeActivity
import ui.binding.ItemSearchHistoryBinding
import ui.binding.ItemSearchTipBinding
import javax.inject.Inject
import app.player.PlayerControllerImpl
import app.likesong.LikeSongProcessor
import ui.binding.SearchBinding
import ui.binding.TitleSearchBinding
import ui.insets.EdgeToEdgeHelper
import util.dp

class SearchFragment : HiltFragment() {
    /** Set by the app component when the fragment attaches. */
    @Inject lateinit var playerController: PlayerControllerImpl
    @Inject lateinit var likeSongProcessor: LikeSongProcessor

    /**
     * The layout binding and the title-bar search box binding are inflated separately, and both
     * are created lazily on first access.
     */
    private val binding by LazyViewBinding(SearchBinding::class) { layoutInflater }
    private val searchInputBinding by lazy { TitleSearchBinding.inflate(layoutInflater) }

    /** The search box binding, for the listener classes of this screen. */
    fun getSearchInput(): TitleSearchBinding = searchInputBinding

    /**
     * Shared with the hosting activity, so this state outlives the fragment's own view.
     */
    val viewModel by activityViewModels<SearchViewModel>()
    private val searchButton by lazy(SearchTitleSupplier(this) as () -> TextView)

    /** The title bar's search button, for the keyboard's search action. */
    fun searchButtonView(): TextView = searchButton
    /**
     * The -1 starting values can never equal a real height or padding, so the first updatePadding
     * call always applies its values.
     */
    private var lastHeight = -1
    private var lastPadding = -1
    /**
     * These are the last values emitted by the history, hot-keyword and suggestion flows;
     * updateEmptyViews reads all three, so each collector stores its list before calling it.
     */
    private var historyKeywords = listOf<String>()
    private var hotKeywords = listOf<String>()
    private var suggestions = emptyList<String>()

    companion object {
        // Clears the container and inflates one chip per keyword, so an empty list leaves it
        // empty. A chip tap goes to KeywordClickListener. The delete button is shown and given a
        // listener only when isHistory is true.
        fun populateChips(fragment: SearchFragment, container: FlexboxLayout, keywords: List<String>, isHistory: Boolean) {
            container.removeAllViews()
            val inflater = LayoutInflater.from(fragment.context)
            for (keyword in keywords) {
                val chip = ItemSearchHistoryBinding.inflate(inflater, container, false)
                val deleteBtn = chip.ivDelete
                val root = chip.root
                chip.tvKeyword.text = keyword

                root.setOnClickListener(KeywordClickListener(fragment, keyword))
                deleteBtn.visibility = if (isHistory) View.VISIBLE else View.GONE
                if (isHistory) {
                    deleteBtn.setOnClickListener(RemoveHistoryClickListener(fragment, keyword))
                }
                container.addView(root)
            }
        }

        // Any suggestion hides both keyword blocks. For example, with suggestions ["a"] only the
        // suggestion block shows. With no suggestions, no history and hot ["x"], only the hot
        // block shows.
        fun updateEmptyViews(fragment: SearchFragment) {
            val noSuggestions = fragment.suggestions.isEmpty()
            fragment.binding.historyBlock.visibility = if (noSuggestions && fragment.historyKeywords.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            fragment.binding.hotBlock.visibility = if (noSuggestions && fragment.hotKeywords.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            fragment.binding.suggestBlock.visibility = if (noSuggestions) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Fills the box with the keywords, puts the cursor at the end and clicks the search button, so
     * the search takes the same listener as a user tap. That listener is set in onLazyCreate.
     */
    fun search(keywords: String) {
        searchInputBinding.text.apply {
            setText(keywords)
            setSelection(keywords.length)
        }
        searchButton.performClick()
    }

    /**
     * Bottom padding is 20dp plus the player height. For example, a 120px header and a 60px player
     * at density 2 give top 120 and bottom 40 + 60 = 100. Nothing is touched when both values
     * match the cached ones.
     */
    fun updatePadding() {
        val headerHeight = binding.header.height
        val playerHeight = binding.player.height
        val playerPadding = 20f.dp + playerHeight
        if (headerHeight != lastHeight || playerPadding != lastPadding) {
            lastHeight = headerHeight
            lastPadding = playerPadding
            // The values are also stored in SearchListPadding, outside this fragment's views.
            SearchListPadding.top = headerHeight
            SearchListPadding.bottom = playerPadding
            binding.historyScroll.setPadding(0, headerHeight, 0, playerPadding)
            // Only children that are BasePluginSearchFragment get the padding; the other tabs are
            // left as they are.
            childFragmentManager.fragments.filterIsInstance<BasePluginSearchFragment<*>>().forEach {
                it.setContentPadding(headerHeight, playerPadding)
            }
        }
    }

    /**
     * Returns true to consume the back press while results are shown; false lets the caller handle
     * it.
     */
    override fun onBackPressed(): Boolean {
        // Leave the result view instead of closing the page
        if (viewModel.loadingState.value) {
            viewModel.loadingFlow.value = false
            return true
        }
        return false
    }

    override val rootView: View get() {
        return binding.root
    }

    override fun onLazyCreate() {
        super.onLazyCreate()
        val activity = activity
        // The edge helper is created once and stored on the activity, so an existing helper is
        // reused.
        if (activity is EdgeActivity) {
            var helper = activity.edgeHelper
            if (helper == null) {
                helper = EdgeToEdgeHelper(activity)
                activity.edgeHelper = helper
            }
            helper.enableNavigationBarInset()
            helper.setBottomScrimColor(BottomScrim.color(this))
        }
        searchInputBinding.text.setOnEditorActionListener(SearchEditorActionListener(this))
        searchButton.setOnClickListener(SearchClick(2, this))
        // With no sources, the chip row is hidden and the search input is set to an empty string.
        val options = PluginCatalogService.loadSources()
        binding.sourcesScroll.visibility = if (options.isNotEmpty()) View.VISIBLE else View.GONE
        if (options.isEmpty()) {
            viewModel.setSearchInput("")
        } else {
            // The initial source is the option whose pluginId matches the intent extra, else the
            // stored input if it is still one of the options, else the first option. For example,
            // with ids [a, b], no match and stored "z", "a" is chosen.
            val pluginId = requireIntent().getStringExtra("pluginId").orEmpty()
            val selectedSearchInput = viewModel.searchInputState.value
            var initialSearchInput = selectedSearchInput?.takeIf { input ->
                options.any { option -> option.id == input }
            }
            val selectedOption = options.firstOrNull { option ->
                option.pluginId == pluginId
            }
            initialSearchInput = selectedOption?.id ?: initialSearchInput ?: options.first().id
            viewModel.setSearchInput(initialSearchInput)

            binding.sources.removeAllViews()
            // Builds an id-to-chip map. If two options share an id, both chips are added but the
            // map keeps only the last one.
            val items = options.associate { option ->
                val name = option.name
                val id = option.id
                val chip = LayoutInflater.from(context).inflate(R.layout.item_plugin_source, binding.sources, false) as TextView
                chip.text = name
                chip.isSelected = id == viewModel.searchInputState.value
                chip.setOnClickListener(ChipClickListener(this, option))
                binding.sources.addView(chip)
                id to chip
            }
            // Keeps chip selection in step with the view model and scrolls the selected chip 16dp
            // from the row's left edge.
            lifecycleScope.launch {
                runAndCollect(viewModel.searchInputState) { selectedId ->
                    items.forEach { (itemId, chip) ->
                        chip.isSelected = itemId == selectedId
                        if (itemId == selectedId) {
                            binding.sourcesScroll.smoothScrollTo(chip.left - 16f.dp, 0)
                        }
                    }
                }
            }
        }
        // Four fixed tabs take their titles from TITLE_KEYWORDS indices 0 to 3, so that list needs
        // at least four entries.
        val tabMediator = TabMediator(
            lifecycle, childFragmentManager, binding.pager, binding.tabs
        ).apply {
            addTab(PluginSearchFragment(), SheetKeywords.TITLE_KEYWORDS[0])
            addTab(RecommendFragment(), SheetKeywords.TITLE_KEYWORDS[1])
            addTab(Repository(), SheetKeywords.TITLE_KEYWORDS[2])
            addTab(RankFragment(), SheetKeywords.TITLE_KEYWORDS[3])
        }
        val pager = binding.pager
        val pagerAdapter = TabPagerAdapter(lifecycle, childFragmentManager, tabMediator.fragments, tabMediator.titles as List<CharSequence>)
        pager.adapter = pagerAdapter
        // Setting the limit to the page count keeps every tab page created, so pages are not
        // rebuilt on swipe.
        pager.offscreenPageLimit = tabMediator.fragments.size
        pager.currentItem = tabMediator.currentPosition
        pager.registerOnPageChangeCallback(tabMediator.pageChangeCallback)
        lifecycle.addObserver(tabMediator)
        // The tab strip is bound to the pager only after the adapter and page callback are set,
        // and then the mediator is marked attached.
        TabLayoutMediator(binding.tabs, pager, TabBinding(tabMediator, pagerAdapter)).attach()
        tabMediator.attached = true

        lifecycleScope.launch {
            runAndCollect(viewModel.historyFlow) { history ->
                historyKeywords = history
                updateEmptyViews(this@SearchFragment)
                populateChips(this@SearchFragment, binding.history, history, true)
            }
        }
        // resultsFlow carries the hot keywords, which are drawn without delete buttons.
        lifecycleScope.launch {
            runAndCollect(viewModel.resultsFlow) { hot ->
                hotKeywords = hot
                updateEmptyViews(this@SearchFragment)
                populateChips(this@SearchFragment, binding.hot, hot, false)
            }
        }
        // Hot keywords are fetched only when none are cached. The fetch runs in viewModelScope, so
        // it is not cancelled with this fragment's lifecycle.
        if (viewModel.resultsFlow.value.isEmpty()) {
            viewModel.viewModelScope.launch {
                viewModel.loadHotKeywords()
            }
        }

        // Two watchers are added: one from this fragment and one that takes only the edit text.
        searchInputBinding.text.addTextChangedListener(SearchTextWatcher(this))
        searchInputBinding.text.addTextChangedListener(SearchInputLogWatcher(searchInputBinding.text))
        lifecycleScope.launch {
            // The suggestion list is fully rebuilt on each emission, and each row is routed to
            // TagClickListener.
            runAndCollect(viewModel.suggestionsState) { currentSuggestions ->
                suggestions = currentSuggestions
                updateEmptyViews(this@SearchFragment)
                binding.suggest.removeAllViews()
                val inflater = LayoutInflater.from(context)
                currentSuggestions.forEach { suggestion ->
                    val item = ItemSearchTipBinding.inflate(inflater, binding.suggest, false)
                    item.root.apply {
                        item.tvKeyword.text = suggestion
                        setOnClickListener(TagClickListener(this@SearchFragment, suggestion))
                        binding.suggest.addView(this)
                    }
                }
            }
        }

        // One listener is shared by header and player. updatePadding is then called directly, so
        // padding is set even before any layout change.
        val layoutChangeListener = LayoutChangeListener(this)
        binding.header.addOnLayoutChangeListener(layoutChangeListener)
        binding.player.addOnLayoutChangeListener(layoutChangeListener)
        updatePadding()
        lifecycleScope.launch {
            // True shows the result area and tabs and hides the keyword list; false does the
            // reverse.
            runAndCollect(viewModel.loadingState) { isLoading ->
                binding.historyList.visibility = if (isLoading) View.GONE else View.VISIBLE
                binding.result.visibility = if (isLoading) View.VISIBLE else View.GONE
                binding.tabArea.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
        // Without a keywords extra, and only when results are not already showing, the box is
        // focused after 200 ms and the keyboard is requested.
        val keywords = requireIntent().getStringExtra("keywords").orEmpty()
        if (keywords.isEmpty()) {
            if (!viewModel.loadingState.value) {
                lifecycleScope.launch {
                    delay(200)
                    searchInputBinding.text.requestFocus()
                    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                        searchInputBinding.text,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }
        } else {
            // With a keywords extra the search starts at once, after the button listener has been
            // set above.
            search(keywords)
        }
    }
}
