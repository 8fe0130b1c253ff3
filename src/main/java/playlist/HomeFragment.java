/*
 * Fragment that shows a chip bar, a tag list and a pager of tabs, all driven by one
 * PlaylistTagViewModel. The constructor only sets up lazies for the view binding, the view model
 * and the list adapter, and each is built the first time it is read. onViewCreated wires the
 * views: chip clicks and page swipes both go to selectPage, while the selection handler updates
 * the view model's selection and resubmits the tag list. Coroutine jobs are launched on the
 * lifecycle scope alongside this wiring. Finally the chip bar is moved to the view model's current
 * page index.
 */
package playlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.effect.DefaultSupplier;

import app.mine.playlist.AccountOrStatsClickListener;

import app.ui.LazyViewBinding;

import binders.SelectionTracker;

import binding.ListAdapter;

import discover.ChipBarView;

import me.brinobex.music.R;

import tag.PlaylistTag;
import tag.PlaylistTagViewModel;

import top.wangchenyan.common.widget.TitleLayout;

import app.base.EdgeActivity;

import ui.binding.DiscoverTagBinding;
import ui.binding.PlaylistSquareBinding;

import ui.insets.EdgeToEdgeHelper;

import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;

import app.home.CreationExtrasProvider;
import app.home.ViewModelStoreProvider;
import app.songlist.BottomScrim;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HomeFragment extends BaseFragment {
    public ChipBarView chipBar;
    public TextView titleView;
    public final Lazy adapterDelegate;
    public final LazyViewBinding bindingDelegate;
    public final ViewModelLazy viewModelDelegate;

    public HomeFragment() {
        // Called when the binding lazy first needs an inflater, so inflation of
        // PlaylistSquareBinding waits until getBinding is first used.
        final class InflaterSupplier extends Lambda implements Function0 {

            @Override
            public final Object invoke() {
                LayoutInflater inflation = HomeFragment.this.getLayoutInflater();
                return inflation;
            }

            public InflaterSupplier() { super(0); }
        }

        bindingDelegate = new LazyViewBinding<>(Reflection.getOrCreateKotlinClass(PlaylistSquareBinding.class), new InflaterSupplier());
        FragmentOwnerSupplier supplier1 = new FragmentOwnerSupplier(this);
        StoreOwnerSupplier supplier = new StoreOwnerSupplier(supplier1);
        // Resolves FragmentOwnerSupplier, then StoreOwnerSupplier, giving this fragment cast to
        // ViewModelStoreOwner. Mode NONE adds no synchronization. This one lazy feeds the store,
        // extras and factory suppliers below.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, supplier);
        KClass vmClass = Reflection.getOrCreateKotlinClass(PlaylistTagViewModel.class);
        ViewModelStoreProvider supplier3 = new ViewModelStoreProvider(lazy);
        CreationExtrasProvider supplier2 = new CreationExtrasProvider(lazy);
        // Uses the owner's default factory when the owner implements
        // HasDefaultViewModelProviderFactory and returns non-null, and otherwise this fragment's
        // own. The owner here is this fragment, so both paths reach BaseFragment's Hilt-wrapped
        // factory.
        final class ViewModelOwnerSupplier extends Lambda implements Function0 {

            @Override
            public final Object invoke() {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) (lazy.getValue());
                HasDefaultViewModelProviderFactory owner = ((storeOwner instanceof HasDefaultViewModelProviderFactory) ? (HasDefaultViewModelProviderFactory)storeOwner : null);
                if (owner != null) {
                    ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();

                    if (factory != null) {
                        return (Object) factory;
                    }
                }

                return (Object) HomeFragment.this.getDefaultViewModelProviderFactory();
            }

            public ViewModelOwnerSupplier() { super(0); }
        }

        // The view model is created on the first getViewModel call, from the store, factory and
        // extras the suppliers give at that moment.
        viewModelDelegate = new ViewModelLazy<>(vmClass, supplier3, new ViewModelOwnerSupplier(), supplier2);
        DefaultSupplier supplier4 = new DefaultSupplier(1);
        // The adapter is made by DefaultSupplier on the first getAdapter call, which casts it to
        // ListAdapter.
        adapterDelegate = LazyKt.lazy(supplier4);
    }

    public final PlaylistSquareBinding getBinding() {
        return (PlaylistSquareBinding) bindingDelegate.getValue();
    }

    public final PlaylistTagViewModel getViewModel()  {
        return (PlaylistTagViewModel) (viewModelDelegate.getValue());
    }

    public final ListAdapter<PlaylistTag> getAdapter() {
        return (ListAdapter) (adapterDelegate.getValue());
    }

    @Override
    public final View getRootView() {
        LinearLayout root = this.getBinding().root;
        return root;
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        EdgeToEdgeHelper edgeHelper = null;
        FragmentActivity activityContext = getActivity();
        // The edge helper is created once per EdgeActivity and cached on it, so later calls reuse
        // it; any other host gets no bottom scrim color.
        if (activityContext instanceof EdgeActivity) {
            EdgeActivity lActivity = (EdgeActivity) activityContext;
            edgeHelper = lActivity.edgeHelper;
            if (edgeHelper == null) {
                edgeHelper = new EdgeToEdgeHelper(lActivity);
                lActivity.edgeHelper = edgeHelper;
            }

            edgeHelper.setBottomScrimColor(BottomScrim.color(this));
        }

        TitleLayout lTitleLayout = this.getTitleLayout();
        // Menu items are added only when a title layout exists: an empty text item of size 13,
        // kept in titleView, and a refresh icon tinted with the theme color.
        if (lTitleLayout != null) {
            TextView lTextView = lTitleLayout.addTextMenu("");
            lTextView.setTextSize(1, 13.0F);
            lTextView.setTextColor(ContextCompat.getColor(lTextView.getContext(), R.color.common_text_h2_color));
            this.titleView = lTextView;
            ImageView lImageView = lTitleLayout.addImageMenu(R.drawable.ic_refresh);
            lImageView.setColorFilter(ContextCompat.getColor(lImageView.getContext(), R.color.common_theme_color));
            lImageView.setOnClickListener(new AccountOrStatsClickListener(this, 1));
        }

        // lifecycleScope dispatches on Dispatchers.Main.immediate, so a job launched here on the
        // main thread can start running before launch returns. Anything such a job may read has to
        // exist before its launch.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TitleInitJob(this, null));
        // chipBar is assigned before PlatformInitJob starts and before the final select. Chip
        // callbacks go through PageIndexHandler to selectPage.
        this.chipBar = new ChipBarView(this.getBinding().platformLayout, PlaylistTagViewModel.tags, new PageIndexHandler(this));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlatformInitJob(this, null));
        // PlaylistTag items are bound with DiscoverTagBinding through a tracker given
        // SelectedItemPredicate and ItemSelectHandler. Registration happens before the adapter is
        // attached and before the tag jobs start.
        this.getAdapter().register(new SelectionTracker(new SelectedItemPredicate(this), new ItemSelectHandler(this)), Reflection.getOrCreateKotlinClass(DiscoverTagBinding.class), Reflection.getOrCreateKotlinClass(PlaylistTag.class));
        this.getBinding().tagList.setAdapter(this.getAdapter());
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TagInitJob(this, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TagSelectionInitJob(this, null));
        // Swipes report the new position through PageChangeListener to selectPage, the same path
        // that chip clicks take.
        this.getBinding().viewPager.setAdapter(new TabPagerAdapter(this));
        this.getBinding().viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        ChipBarView lChipBar = this.chipBar;
        if (lChipBar != null) {
            // Syncs the chip bar to the stored page index; pageIndex must hold a non-null Number,
            // or the cast and unboxing fail.
            lChipBar.select(((Number) this.getViewModel().pageIndex.getValue()).intValue());
            return;
        }
        // Reached only if chipBar is null, which the assignment above rules out on this path.
        Intrinsics.throwUninitializedPropertyAccessException("chipBar");
        throw null;
    }
}
