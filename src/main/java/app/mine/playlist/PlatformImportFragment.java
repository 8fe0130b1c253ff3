package app.mine.playlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.FoliaBackClickListener;
import app.ui.LazyViewBinding;
import me.brinobex.music.R;
import ui.binding.FragmentPlatformImportBinding;

import java.util.List;

/** 各平台歌单导入页面。 */
public final class PlatformImportFragment extends HiltFragmentBase {

    public final LazyViewBinding bindingLazy;
    /**
     * This is null while the automatic chip is selected; otherwise it holds one of the codes set
     * in onViewCreated.
     */
    public String selectedPlatform;
    /**
     * Kept true from the import start onward, so further import clicks are ignored.
     */
    public boolean importing;
    /**
     * Cleared at each import start and set by the stop button.
     */
    public boolean finishing;

    public PlatformImportFragment() {

        final class InflaterSupplier extends wb.k_2 implements vb.a_2 {
            public InflaterSupplier() {
                super(0);
            }

            @Override
            public final Object a() {
                LayoutInflater layoutInflater = PlatformImportFragment.this.w();
                // Fails fast with a NullPointerException when no inflater is returned, rather than
                // passing null to the binding.
                layoutInflater.getClass();
                return layoutInflater;
            }
        };

        // The binding is created lazily on the first getBinding call.
        this.bindingLazy = new LazyViewBinding<>(wb.u_2.a(FragmentPlatformImportBinding.class), new InflaterSupplier());
    }

    @Override
    public final View createRootView() {
        LinearLayout root = getBinding().root;
        // Fails fast with a NullPointerException when the binding has no root.
        root.getClass();
        return root;
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        hb.j_2[] pairArr = new hb.j_2[5];
        FragmentPlatformImportBinding binding = getBinding();
        TextView textView = binding.chipAuto;
        // The null code marks the automatic chip; the other chips carry platform codes.
        hb.j_2 pair = new hb.j_2<TextView, String>(textView, null);
        pairArr[0] = pair;
        TextView textView2 = binding.chipWy;
        hb.j_2 pair2 = new hb.j_2<TextView, String>(textView2, "wy");
        pairArr[1] = pair2;
        TextView textView3 = binding.chipTx;
        hb.j_2 pair3 = new hb.j_2<TextView, String>(textView3, "tx");
        pairArr[2] = pair3;
        TextView textView4 = binding.chipKw;
        hb.j_2 pair4 = new hb.j_2<TextView, String>(textView4, "kw");
        pairArr[3] = pair4;
        TextView textView5 = binding.chipKg;
        hb.j_2 pair5 = new hb.j_2<TextView, String>(textView5, "kg");
        pairArr[4] = pair5;
        List pairs = h0.i_2.s(pairArr);
        for (hb.j_2 pair6 : (List<hb.j_2>) pairs) {
            Object first = pair6.c;
            first.getClass();
            TextView chip = (TextView) first;
            String platform = (String) pair6.d;
            // Every listener shares the same pairs list, so any chip can restyle all of them.
            chip.setOnClickListener(new ChipClickListener(this, platform, pairs));
        }
        // Starts in automatic mode: selectedPlatform is null and only chips matching null are
        // highlighted.
        applyPlatformChips(null, pairs);
        getBinding().etInput.setOnClickListener(new FoliaBackClickListener(1, this));
        getBinding().btnImport.setOnClickListener(new ImportClickListener(0, this));
        getBinding().btnStop.setOnClickListener(new FinishClickListener(this));
    }

    /** 高亮选中的平台，playlistName 为 wy/tx/kw/kg 或 null（自动）。 */
    public final void applyPlatformChips(String playlistName, List<? extends hb.j_2<? extends TextView, String>> chips) {
        this.selectedPlatform = playlistName;
        for (hb.j_2<? extends TextView, String> pair : chips) {
            Object c = pair.c;
            c.getClass();
            TextView chip = (TextView) c;
            // The selected chip is whichever chip's code matches playlistName; all others get the
            // plain style.
            boolean isSelected = wb.j_2.a((String) pair.d, playlistName);
            chip.setSelected(isSelected);
            chip.setBackgroundResource(isSelected ? R.drawable.bg_mine_chip_selected : R.drawable.bg_mine_chip);
            // Text color comes from f0, so this needs the fragment's host to be available.
            chip.setTextColor(f0().getColor(isSelected ? android.R.color.white : R.color.common_theme_color));
        }
    }

    /** 显示错误提示。 */
    public final void showError(String message) {
        getBinding().tvError.setText(message);
        // The error stays visible until an import start hides it again; 0 is View.VISIBLE.
        getBinding().tvError.setVisibility(0);
    }

    public final FragmentPlatformImportBinding getBinding() {
        return (FragmentPlatformImportBinding) this.bindingLazy.getValue();
    }
}
