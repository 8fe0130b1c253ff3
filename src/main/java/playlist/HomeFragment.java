package playlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.y0;

import app.effect.DefaultSupplier;

import app.mine.playlist.AccountOrStatsClickListener;

import app.ui.LazyViewBinding;

import binders.SelectionTracker;

import binding.ListAdapter;

import discover.ChipBarView;

import me.brinobex.music.R;

import tags.PlaylistTag;
import tags.PlaylistTagViewModel;

import top.wangchenyan.common.widget.TitleLayout;

import ui.activity.EdgeToEdgeActivity;

import ui.binding.DiscoverTagBinding;
import ui.binding.PlaylistSquareBinding;

import ui.insets.EdgeToEdgeHelper;

import x1.r_2;

public final class HomeFragment extends BaseFragment {
    public ChipBarView chipBar;
    public TextView titleView;
    public final hb.n_2 adapterDelegate;
    public final LazyViewBinding bindingDelegate;
    public final v0_2 viewModelDelegate;

    public HomeFragment() {
        final class InflaterSupplier extends wb.k_2 implements vb.a_2 {

            @Override
            public final Object a() {
                // w() is read when the binding is first requested, not when the fragment is
                // constructed.
                LayoutInflater inflation = HomeFragment.this.w();
                return inflation;
            }

            public InflaterSupplier() { super(0); }
        }

        bindingDelegate = new LazyViewBinding<>(wb.u_2.a(PlaylistSquareBinding.class), new InflaterSupplier());
        FragmentOwnerSupplier supplier1 = new FragmentOwnerSupplier(this);
        StoreOwnerSupplier supplier = new StoreOwnerSupplier(supplier1);
        // A single lazy owner is shared by the store, factory and extras suppliers, so all three
        // resolve the same instance.
        hb.e_2 lazy = hb.f_2.a(hb.g_2.NONE, supplier);
        wb.d_2 vmClass = wb.u_2.a(PlaylistTagViewModel.class);
        ViewModelStoreSupplier supplier3 = new ViewModelStoreSupplier(lazy);
        CreationExtrasSupplier supplier2 = new CreationExtrasSupplier(lazy);
        final class ViewModelOwnerSupplier extends wb.k_2 implements vb.a_2 {

            @Override
            public final Object a() {
                c1_2 storeOwner = (c1_2) (lazy.getValue());
                h_2 owner = ((storeOwner instanceof h_2) ? (h_2)storeOwner : null);
                if (owner != null) {
                    // The owner's own factory is preferred; this fragment's k() is the fallback
                    // when it is absent or the owner is not an h_2.
                    y0 factory = owner.k();

                    if (factory != null) {
                        return (Object) factory;
                    }
                }

                return (Object) HomeFragment.this.k();
            }

            public ViewModelOwnerSupplier() { super(0); }
        }

        viewModelDelegate = new v0_2<>(vmClass, supplier3, new ViewModelOwnerSupplier(), supplier2);
        DefaultSupplier supplier4 = new DefaultSupplier(1);
        adapterDelegate = new hb.n_2<>(supplier4);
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
    public final View createContentView() {
        // The first getBinding() call inflates the layout through the InflaterSupplier.
        LinearLayout root = this.getBinding().root;
        return root;
    }

    @Override
    public final void onInitialize() {
        super.onInitialize();
        EdgeToEdgeHelper edgeHelper = null;
        r_2 activityContext = r();
        // The helper is created once per activity and cached on it, so later fragments reuse the
        // same instance.
        if (activityContext instanceof EdgeToEdgeActivity) {
            EdgeToEdgeActivity lActivity = (EdgeToEdgeActivity) activityContext;
            edgeHelper = lActivity.edgeToEdgeHelper;
            if (edgeHelper == null) {
                edgeHelper = new EdgeToEdgeHelper(lActivity);
                lActivity.edgeToEdgeHelper = edgeHelper;
            }

            edgeHelper.setBottomScrimColor(com.google.gson.internal.c_2.d(this));
        }

        TitleLayout lTitleLayout = this.getTitleLayout();
        if (lTitleLayout != null) {
            // Starts empty and is kept in titleView for later updates. Unit 1 is dip, so the text
            // is 13 dp.
            TextView lTextView = lTitleLayout.addTextMenu("");
            lTextView.setTextSize(1, 13.0F);
            lTextView.setTextColor(com.google.gson.internal.c_2.e(lTextView.getContext(), R.color.common_text_h2_color));
            this.titleView = lTextView;
            ImageView lImageView = lTitleLayout.addImageMenu(R.drawable.ic_refresh);
            lImageView.setColorFilter(com.google.gson.internal.c_2.e(lImageView.getContext(), R.color.common_theme_color));
            lImageView.setOnClickListener(new AccountOrStatsClickListener(this, 1));
        }

        c0.m_2.c(s_2.b(this), null, null, new TitleInitJob(this, null), 3);
        // Must be assigned here, because the final select call reads chipBar.
        this.chipBar = new ChipBarView(this.getBinding().platformLayout, PlaylistTagViewModel.tags, new PageIndexHandler(this));
        c0.m_2.c(s_2.b(this), null, null, new PlatformInitJob(this, null), 3);
        // PlaylistTag items bind through DiscoverTagBinding with a SelectionTracker. Registration
        // comes before setAdapter, so the first bind finds the binder.
        this.getAdapter().register(new SelectionTracker(new SelectedItemPredicate(this), new ItemSelectHandler(this)), wb.u_2.a(DiscoverTagBinding.class), wb.u_2.a(PlaylistTag.class));
        this.getBinding().tagList.setAdapter(this.getAdapter());
        c0.m_2.c(s_2.b(this), null, null, new TagInitJob(this, null), 3);
        c0.m_2.c(s_2.b(this), null, null, new TagSelectionInitJob(this, null), 3);
        // The pager adapter is set before the page callback, then the chip bar is synced to the
        // stored page index.
        this.getBinding().viewPager.setAdapter(new TabPagerAdapter(this));
        this.getBinding().viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        ChipBarView lChipBar = this.chipBar;
        if (lChipBar != null) {
            // A null pageIndex value throws here.
            lChipBar.select(((Number) this.getViewModel().pageIndex.getValue()).intValue());
            return;
        }
        // chipBar was set above, so this branch is not reached; if it were, throw null raises
        // NullPointerException.
        wb.j_2.e("chipBar");
        throw null;
    }
}
