package app.discover.artist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.y0;

import app.glass.LayoutAnimations;

import app.lx.LxArtist;

import app.ui.LazyViewBinding;

import binding.ListAdapter;

import coroutines.Coroutines;

import discover.ChipBarView;

import host.ActivityContext;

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

import ui.edge.EdgeToEdgeActivity;

import ui.insets.EdgeToEdgeHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Artist list screen filtered locally by keyword, with a chip bar whose selection is kept in the
 * view model's chipSelection.
 */
public final class SearchFragment extends BaseInjectFragment {

    public ChipBarView chipBar;
    public TextView titleView;
    public final LazyViewBinding binding;
    public final v0_2 viewModel;
    public final hb.n_2 resultsAdapter;

    public SearchFragment() {
        // NONE skips locking, so the store owner lazy assumes single-thread access.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        final class InflaterProvider extends Lambda implements Function0 {
            public InflaterProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LayoutInflater inflater = SearchFragment.this.w();
                return inflater;
            }
        }
        // The binding is created on the first getBinding() call, from the inflater
        // InflaterProvider returns.
        this.binding = new LazyViewBinding(Reflection.getOrCreateKotlinClass(ArtistAllBinding.class), new InflaterProvider());
        SearchFragmentOwnerProvider searchFragmentOwnerProvider = new SearchFragmentOwnerProvider(this);
        SearchFragmentStoreOwnerProvider searchFragmentStoreOwnerProvider = new SearchFragmentStoreOwnerProvider(searchFragmentOwnerProvider);
        // The fragment itself is the store owner, so the SearchViewModel is scoped to this
        // fragment's store.
        final Lazy lazy = LazyKt.lazy(lazyThreadSafetyMode, searchFragmentStoreOwnerProvider);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SearchViewModel.class);
        SearchFragmentStoreProvider searchFragmentStoreProvider = new SearchFragmentStoreProvider(lazy);
        SearchFragmentFactoryProvider searchFragmentFactoryProvider = new SearchFragmentFactoryProvider(lazy);
        // Prefers the store owner's default factory and falls back to this fragment's one
        final class FallbackFactoryProvider extends Lambda implements Function0 {
            public FallbackFactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                c1_2 owner = (c1_2) lazy.getValue();
                androidx.lifecycle.h_2 factoryOwner = null;
                if (owner instanceof androidx.lifecycle.h_2) {
                    factoryOwner = (androidx.lifecycle.h_2) owner;
                }
                if (factoryOwner != null) {
                    y0 factory = factoryOwner.k();
                    if (factory != null) {
                        return factory;
                    }
                }
                return SearchFragment.this.k();
            }
        }
        this.viewModel = new v0_2(viewModelClass, searchFragmentStoreProvider, new FallbackFactoryProvider(), searchFragmentFactoryProvider);
        // All results share one adapter built by SearchResultsFactory and reached through
        // resultsAdapter.getValue().
        this.resultsAdapter = new hb.n_2(new SearchResultsFactory(0));
    }

    // Shows all artists, or only those whose name contains the keyword (ignoring case)
    public static final void updateResults(SearchFragment searchFragment) {
        ListAdapter adapter = (ListAdapter) searchFragment.resultsAdapter.getValue();
        SearchViewModel viewModel = searchFragment.getViewModel();
        int length = viewModel.keyword.length();
        List artists = viewModel.artists;
        // An empty keyword submits the full list. Otherwise a new list is built, so
        // viewModel.artists itself is never changed.
        if (length != 0) {
            ArrayList list = new ArrayList<>();
            Iterator iterator = artists.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                // The third argument ignores case, so keyword "ab" matches a name like "xABy".
                if (StringsKt.contains(((LxArtist) item).name, viewModel.keyword, true)) {
                    list.add(item);
                }
            }
            artists = list;
        }
        adapter.submitList(artists);
    }


    public final ArtistAllBinding getBinding() {
        return (ArtistAllBinding) this.binding.getValue();
    }

    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModel.getValue();
    }

    @Override
    public final View getLoadingTargetView() {
        return getBinding().list;
    }

    @Override
    public final View getContentRootView() {
        return getBinding().rootLayout;
    }

    @Override
    public final void initViews() {
        super.initViews();
        ActivityContext activity = r();
        // The bottom scrim is set only under an EdgeToEdgeActivity. Its helper is created on first
        // use and kept on the activity.
        if (activity instanceof EdgeToEdgeActivity) {
            EdgeToEdgeActivity edgeToEdgeActivity = (EdgeToEdgeActivity) activity;
            EdgeToEdgeHelper edgeToEdgeHelper = edgeToEdgeActivity.edgeToEdgeHelper;
            if (edgeToEdgeHelper == null) {
                edgeToEdgeHelper = new EdgeToEdgeHelper(edgeToEdgeActivity);
                edgeToEdgeActivity.edgeToEdgeHelper = edgeToEdgeHelper;
            }
            edgeToEdgeHelper.setBottomScrimColor(com.google.gson.internal.c_2.d(this));
        }
        TitleLayout titleLayout = getTitleLayout();
        // Without a title layout, titleView stays null.
        if (titleLayout != null) {
            TextView textView = titleLayout.b("");
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is 13dp.
            textView.setTextSize(1, 13.0f);
            textView.setTextColor(com.google.gson.internal.c_2.e(textView.getContext(),
                    me.brinobex.music.R.color.common_text_h2_color));
            this.titleView = textView;
        }
        this.chipBar = new ChipBarView(getBinding().platformContainer, ChipBarView.DEFAULT_STYLE, new ChipSelectListener(this));
        // The chip bar starts at the index kept in the view model, so a recreated view shows the
        // same chip.
        this.chipBar.setSelectedIndex(((Number) getViewModel().chipSelection.getValue()).intValue());
        TextView searchInput = getBinding().searchInput;
        ChipBarView chipBarView = this.chipBar;
        if (chipBarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chipBar");
            throw null;
        }
        // String.valueOf turns a null result into the text "null" inside the hint.
        searchInput.setHint("搜索" + String.valueOf((Object) ib.v_2.H(chipBarView.items)) + "歌手");
        // Mask 3 marks the first two optional arguments as defaulted, so the two nulls are
        // placeholders.
        Coroutines.launch(s_2.b(this), null, null, new InitPlatformCoroutine(this, null), 3);
        getBinding().searchInput.addTextChangedListener(new SearchTextWatcher(this));
        getBinding().searchInput.setOnEditorActionListener(new SearchEditorActionListener());
        ((ListAdapter) this.resultsAdapter.getValue()).register(new SearchResultBinder(new SearchNavigator(this)), Reflection.getOrCreateKotlinClass(ItemArtistGridBinding.class), Reflection.getOrCreateKotlinClass(LxArtist.class));
        LayoutAnimations.animateEntrance(getBinding().list);
        // The adapter is attached last, after its binder for LxArtist rows is registered.
        getBinding().list.setAdapter((ListAdapter) this.resultsAdapter.getValue());
    }

    @Override
    public final void loadData() {
        // Launched in the same scope as the platform setup in initViews.
        Coroutines.launch(s_2.b(this), null, null, new LoadDataCoroutine(this, null), 3);
    }
}
