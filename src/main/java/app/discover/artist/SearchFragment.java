/*
 * Shows a grid of artists that can be filtered by a typed keyword, with a chip bar above the grid
 * for choosing a source. The constructor sets up the view binding, the SearchViewModel and the
 * ListAdapter lazily, and onLazyCreate wires the title menu, chip bar, search field and adapter
 * before it starts loading. Each text change stores a trimmed keyword in the view model and calls
 * updateResults, which filters viewModel.artists by name and submits the list. Chip picks reach
 * viewModel.chipSelection through ChipSelectListener, and row clicks pass through
 * SearchResultBinder to SearchNavigator.
 */
package app.discover.artist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import app.songlist.BottomScrim;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;

import app.glass.LayoutAnimations;

import app.lx.LxArtist;

import app.ui.LazyViewBinding;

import binding.ListAdapter;

import kotlinx.coroutines.BuildersKt;

import discover.ChipBarView;

import androidx.fragment.app.FragmentActivity;

import id.SearchViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import top.wangchenyan.common.widget.TitleLayout;

import ui.binding.ArtistAllBinding;
import ui.binding.ItemArtistGridBinding;

import app.base.EdgeActivity;

import ui.insets.EdgeToEdgeHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchFragment extends BaseInjectFragment {

    /**
     * Stays null until onLazyCreate; the check before the hint throws an uninitialized-property
     * error if it is still null.
     */
    public ChipBarView chipBar;
    /**
     * Set only when a title layout exists, so it can remain null.
     */
    public TextView titleView;
    public final LazyViewBinding binding;
    public final ViewModelLazy viewModel;
    public final Lazy resultsAdapter;

    public SearchFragment() {
        // NONE means the store-owner lazy is not synchronized, so it should only be read from one
        // thread.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        final class InflaterProvider extends Lambda implements Function0 {
            public InflaterProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LayoutInflater inflater = SearchFragment.this.getLayoutInflater();
                return inflater;
            }
        }
        // The binding is inflated on the first getBinding call, using this fragment's layout
        // inflater, which BaseInjectFragment wraps.
        this.binding = new LazyViewBinding(Reflection.getOrCreateKotlinClass(ArtistAllBinding.class), new InflaterProvider());
        SearchFragmentOwnerProvider searchFragmentOwnerProvider = new SearchFragmentOwnerProvider(this);
        SearchFragmentStoreOwnerProvider searchFragmentStoreOwnerProvider = new SearchFragmentStoreOwnerProvider(searchFragmentOwnerProvider);
        // The owner chain resolves to this fragment itself, so the view model is kept in the
        // fragment's own store.
        final Lazy lazy = LazyKt.lazy(lazyThreadSafetyMode, searchFragmentStoreOwnerProvider);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SearchViewModel.class);
        app.home.ViewModelStoreProvider searchFragmentStoreProvider = new app.home.ViewModelStoreProvider(lazy);
        app.home.CreationExtrasProvider searchFragmentFactoryProvider = new app.home.CreationExtrasProvider(lazy);
        // Prefers the store owner's default factory and falls back to this fragment's one
        final class FallbackFactoryProvider extends Lambda implements Function0 {
            public FallbackFactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = null;
                // An owner without a default factory falls through to this fragment's factory.
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                }
                if (factoryOwner != null) {
                    ViewModelProvider.Factory factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                // This fragment's factory is the one BaseInjectFragment wraps with the
                // component-aware factory.
                return SearchFragment.this.getDefaultViewModelProviderFactory();
            }
        }
        // ViewModelLazy creates or fetches the SearchViewModel on the first getViewModel call, not
        // while the constructor runs.
        this.viewModel = new ViewModelLazy(viewModelClass, searchFragmentStoreProvider, new FallbackFactoryProvider(), searchFragmentFactoryProvider);
        // The adapter is created on first access; classId 0 yields a plain ListAdapter.
        this.resultsAdapter = LazyKt.lazy(new SearchResultsFactory(0));
    }

    // Shows all artists, or only those whose name contains the keyword (ignoring case)
    public static final void updateResults(SearchFragment searchFragment) {
        ListAdapter adapter = (ListAdapter) searchFragment.resultsAdapter.getValue();
        SearchViewModel viewModel = searchFragment.getViewModel();
        int length = viewModel.keyword.length();
        List artists = viewModel.artists;
        // An empty keyword submits the full list as is; otherwise matching ignores case, e.g.
        // keyword "li" keeps names "Lin" and "ALI" and drops "Wang".
        if (length != 0) {
            ArrayList list = new ArrayList<>();
            Iterator iterator = artists.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (StringsKt.contains(((LxArtist) item).name, viewModel.keyword, true)) {
                    list.add(item);
                }
            }
            artists = list;
        }
        // Runs on every text change, so each keystroke submits a freshly filtered list.
        adapter.submitList(artists);
    }


    public final ArtistAllBinding getBinding() {
        return (ArtistAllBinding) this.binding.getValue();
    }

    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModel.getValue();
    }

    @Override
    public final View getLoadSirTarget() {
        return getBinding().list;
    }

    @Override
    public final View getRootView() {
        return getBinding().rootView;
    }

    @Override
    public final void onLazyCreate() {
        super.onLazyCreate();
        FragmentActivity activity = getActivity();
        // Only edge-to-edge host activities get the bottom scrim color; the helper is created once
        // and cached on the activity.
        if (activity instanceof EdgeActivity) {
            EdgeActivity edgeToEdgeActivity = (EdgeActivity) activity;
            EdgeToEdgeHelper edgeToEdgeHelper = edgeToEdgeActivity.edgeHelper;
            if (edgeToEdgeHelper == null) {
                edgeToEdgeHelper = new EdgeToEdgeHelper(edgeToEdgeActivity);
                edgeToEdgeActivity.edgeHelper = edgeToEdgeHelper;
            }
            edgeToEdgeHelper.setBottomScrimColor(BottomScrim.color(this));
        }
        TitleLayout titleLayout = getTitleLayout();
        if (titleLayout != null) {
            // Adds an empty text menu to the title bar at size 13 in unit 1 (dip), and keeps it in
            // titleView so text can be set later.
            TextView textView = titleLayout.addTextMenu("");
            textView.setTextSize(1, 13.0f);
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(textView.getContext(),
                    me.brinobex.music.R.color.common_text_h2_color));
            this.titleView = textView;
        }
        this.chipBar = new ChipBarView(getBinding().platformContainer, ChipBarView.DEFAULT_STYLE, new ChipSelectListener(this));
        // Starts the chip highlight from the view model's current selection.
        this.chipBar.setSelectedIndex(((Number) getViewModel().chipSelection.getValue()).intValue());
        TextView searchInput = getBinding().searchInput;
        ChipBarView chipBarView = this.chipBar;
        if (chipBarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chipBar");
            throw null;
        }
        // The hint is "搜索" plus the first chip's label plus "歌手"; CollectionsKt.first throws if
        // the chip bar has no items.
        searchInput.setHint("搜索" + String.valueOf((Object) CollectionsKt.first(chipBarView.items)) + "歌手");
        // Runs in the lifecycle scope, so this coroutine is cancelled when the fragment's
        // lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitPlatformCoroutine(this, null));
        getBinding().searchInput.addTextChangedListener(new SearchTextWatcher(this));
        getBinding().searchInput.setOnEditorActionListener(new SearchEditorActionListener());
        ((ListAdapter) this.resultsAdapter.getValue()).register(new SearchResultBinder(new SearchNavigator(this)), Reflection.getOrCreateKotlinClass(ItemArtistGridBinding.class), Reflection.getOrCreateKotlinClass(LxArtist.class));
        LayoutAnimations.animateEntrance(getBinding().list);
        getBinding().list.setAdapter((ListAdapter) this.resultsAdapter.getValue());
        // Loading starts only after the adapter and listeners are in place.
        loadData();
    }

    public final void loadData() {
        // Each call launches a new LoadDataCoroutine; overlapping calls are not merged.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDataCoroutine(this, null));
    }
}
