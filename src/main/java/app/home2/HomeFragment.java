/*
 * Shows ranking boards as a two-column grid, with a chip bar whose selection is mirrored in the
 * view model's state flow. The constructor wires a ViewModelLazy whose store, factory and extras
 * producers all read one lazy owner that resolves to this fragment, so the view model lives in the
 * fragment's own store. The binding, adapter and column width are created lazily. onLazyCreate
 * registers the item binder, attaches grid and adapter, syncs the chip bar, then starts loading in
 * the lifecycle scope; onRefresh starts a reload the same way.
 */
package app.home2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.fragment.app.FragmentActivity;
import app.songlist.BottomScrim;
import com.blankj.utilcode.util.SizeUtils;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.SettingsSupplier;
import app.effect.SwitchFunction0;
import app.glass.LayoutAnimations;
import app.ranking.RankingViewModel;
import app.ui.LazyViewBinding;
import app.ui2.SongItemBinder;
import app.ui2.SpacingDecoration;



import binding.ListAdapter;

import kotlinx.coroutines.BuildersKt;

import discover.ChipBarView;



import app.base.EdgeActivity;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.lx.LxLeaderboard;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.Unit;

import ui.binding.ItemRankingBoardBinding;
import ui.binding.RankingBinding;

import ui.insets.EdgeToEdgeHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class HomeFragment extends BaseHiltFragment {
    public ChipBarView themePicker;
    /**
     * The inflater comes from getLayoutInflater, which passes through BaseHiltFragment's
     * onGetLayoutInflater, so the binding is inflated with the Hilt context wrapper.
     */
    public final LazyViewBinding binding = new LazyViewBinding<>(Reflection.getOrCreateKotlinClass(RankingBinding.class), new LayoutInflaterProvider());
    public final ViewModelLazy viewModel;
    public final Lazy adapter;
    /**
     * Holds the pixel width computed by SpanWidthProvider. It is passed to the item binder when
     * the adapter registration happens in onLazyCreate.
     */
    public final Lazy spanCount;

    final class LayoutInflaterProvider extends Lambda implements Function0 {
        LayoutInflaterProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            LayoutInflater inflater = HomeFragment.this.getLayoutInflater();
            return inflater;
        }
    }

    public HomeFragment() {
        OwnerProvider ownerProvider = new OwnerProvider(this);
        StoreOwnerProvider storeOwnerProvider = new StoreOwnerProvider(ownerProvider);
        // NONE mode gives the lazy no locking, so it is only meant to be read from one thread. The
        // store, factory and extras producers all share this single owner.
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerProvider);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(RankingViewModel.class);
        Function0 storeProducer = new ViewModelStoreProvider(lazyOwner);
        Function0 extrasProducer = new CreationExtrasProvider(lazyOwner);
        final class FactoryProvider extends Lambda implements Function0 {
            FactoryProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                ViewModelProvider.Factory defaultFactory;
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazyOwner.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                // Prefers the owner's default factory. Since the owner is this fragment, that is
                // the Hilt-aware factory from BaseHiltFragment. The fragment's own factory is used
                // only when the owner has none or returns null.
                return factoryOwner != null && (defaultFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null ? defaultFactory : HomeFragment.this.getDefaultViewModelProviderFactory();
            }
        }
        Function0 factoryProducer = new FactoryProvider();
        this.viewModel = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        SettingsSupplier settingsSupplier = new SettingsSupplier(2);
        this.adapter = LazyKt.lazy(settingsSupplier);
        SpanWidthProvider spanWidth = new SpanWidthProvider();
        this.spanCount = LazyKt.lazy(spanWidth);
    }

    public final RankingBinding getBinding() {
        return (RankingBinding) this.binding.getValue();
    }

    public final RankingViewModel getViewModel() {
        return (RankingViewModel) this.viewModel.getValue();
    }

    public final View getScrollView() {
        return getBinding().list;
    }

    @Override
    public final View getRootView() {
        LinearLayout root = getBinding().root;
        return root;
    }

    @Override
    public final void onLazyCreate() {
        super.onLazyCreate();
        FragmentActivity activity = getActivity();
        if (activity instanceof EdgeActivity) {
            EdgeToEdgeHelper edgeHelper = ((EdgeActivity) activity).edgeHelper;
            if (edgeHelper == null) {
                edgeHelper = new EdgeToEdgeHelper((EdgeActivity) activity);
                ((EdgeActivity) activity).edgeHelper = edgeHelper;
            }
            // The edge helper is created and stored on the activity only when it is missing, so
            // later calls on the same activity reuse it. Here it just receives this fragment's
            // bottom scrim colour.
            edgeHelper.setBottomScrimColor(BottomScrim.color(this));
            Unit unit = Unit.INSTANCE;
        }
        ((ListAdapter) adapter.getValue()).register(
            new SongItemBinder(((Number) spanCount.getValue()).intValue(), new AudioSourceValidator(this)),
            Reflection.getOrCreateKotlinClass(ItemRankingBoardBinding.class),
            Reflection.getOrCreateKotlinClass(LxLeaderboard.Entry.class)
        );
        // The column count of 2 is repeated in the spacing decoration below and in
        // SpanWidthProvider's halving, which also subtracts the same 14dp gap. Changing only one
        // of them makes item widths disagree with the grid.
        getBinding().list.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        getBinding().list.addItemDecoration(new SpacingDecoration(SizeUtils.dp2px(14.0f), () -> 2));
        LayoutAnimations.animateEntrance(getBinding().list);
        getBinding().list.setAdapter((ListAdapter) adapter.getValue());
        themePicker = new ChipBarView(getBinding().platform, ChipBarView.COLOR_PICKER, new ColorSwitchListener(this));
        // Seeds the chip bar with the view model's current index so the selection shown matches
        // the state flow. Later taps flow back through ColorSwitchListener.
        themePicker.select(((Number) getViewModel().stateFlow.getValue()).intValue());
        // Runs in the lifecycle scope, so the initial load is cancelled when the fragment's
        // lifecycle is destroyed.
        BuildersKt.launch(
            LifecycleOwnerKt.getLifecycleScope(this),
            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new InitRankingsCoroutine(this, null)
        );
    }

    public final boolean isRefreshEnabled() {
        return true;
    }

    public final void onRefresh() {
        // Launches the refresh coroutine in the same lifecycle scope; each call starts its own
        // coroutine.
        BuildersKt.launch(
            LifecycleOwnerKt.getLifecycleScope(this),
            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new RefreshRankingsCoroutine(this, null)
        );
    }

}
