/*
 * Screen for importing a playlist from a music platform. It binds a layout with five platform
 * chips, an input box and import and stop buttons, and keeps the state those listeners share.
 * selectedPlatform is set by the chip listeners and read by ImportClickListener. importing and
 * finishing are set by the import and stop handlers. The view binding is inflated lazily.
 */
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

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/** 各平台歌单导入页面。 */
public final class PlatformImportFragment extends HiltFragmentBase {

    /**
     * Inflates FragmentPlatformImportBinding with the inflater supplied below. getBinding reads
     * it.
     */
    public final LazyViewBinding bindingLazy;
    /**
     * null means the automatic chip is selected. Otherwise it is the key of the selected chip:
     * "wy", "tx", "kw" or "kg".
     */
    public String selectedPlatform;
    /**
     * Set to true when an import starts, and makes further import clicks do nothing.
     */
    public boolean importing;
    /**
     * Set by the stop button, cleared at the start of each import, and read through
     * ImportingFlagProvider.
     */
    public boolean finishing;

    public PlatformImportFragment() {

        // Supplies the fragment's layout inflater on demand, which is the Hilt-wrapped clone from
        // onGetLayoutInflater, so the binding cannot be created before that inflater exists.
        final class InflaterSupplier extends Lambda implements Function0 {
            public InflaterSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LayoutInflater layoutInflater = PlatformImportFragment.this.getLayoutInflater();
                layoutInflater.getClass();
                return layoutInflater;
            }
        };

        this.bindingLazy = new LazyViewBinding<>(Reflection.getOrCreateKotlinClass(FragmentPlatformImportBinding.class), new InflaterSupplier());
    }

    @Override
    public final View getRootView() {
        LinearLayout root = getBinding().rootView;
        root.getClass();
        return root;
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        // Pairs each chip with its platform key. The automatic chip has a null key, which is why
        // applyPlatformChips compares with areEqual.
        Pair[] pairArr = new Pair[5];
        FragmentPlatformImportBinding binding = getBinding();
        TextView textView = binding.chipAuto;
        Pair pair = new Pair<TextView, String>(textView, null);
        pairArr[0] = pair;
        TextView textView2 = binding.chipWy;
        Pair pair2 = new Pair<TextView, String>(textView2, "wy");
        pairArr[1] = pair2;
        TextView textView3 = binding.chipTx;
        Pair pair3 = new Pair<TextView, String>(textView3, "tx");
        pairArr[2] = pair3;
        TextView textView4 = binding.chipKw;
        Pair pair4 = new Pair<TextView, String>(textView4, "kw");
        pairArr[3] = pair4;
        TextView textView5 = binding.chipKg;
        Pair pair5 = new Pair<TextView, String>(textView5, "kg");
        pairArr[4] = pair5;
        List pairs = CollectionsKt.listOf(pairArr);
        // Every chip listener receives the same pairs list, so one click updates all five chips.
        for (Pair pair6 : (List<Pair>) pairs) {
            Object first = pair6.getFirst();
            first.getClass();
            TextView chip = (TextView) first;
            String platform = (String) pair6.getSecond();
            chip.setOnClickListener(new ChipClickListener(this, platform, pairs));
        }
        // Selects the automatic chip at start. areEqual(null, null) is true only for chipAuto, so
        // the other four are drawn unselected.
        applyPlatformChips(null, pairs);
        getBinding().etInput.setOnClickListener(new FoliaBackClickListener(1, this));
        getBinding().btnImport.setOnClickListener(new ImportClickListener(0, this));
        getBinding().btnStop.setOnClickListener(new FinishClickListener(this));
    }

    /** 高亮选中的平台，playlistName 为 wy/tx/kw/kg 或 null（自动）。 */
    public final void applyPlatformChips(String playlistName, List<? extends Pair<? extends TextView, String>> chips) {
        // Records the choice before the loop, so selectedPlatform already matches the highlighted
        // chip when ImportClickListener next reads it.
        this.selectedPlatform = playlistName;
        for (Pair<? extends TextView, String> pair : chips) {
            Object c = pair.getFirst();
            c.getClass();
            TextView chip = (TextView) c;
            // Exactly one chip matches when playlistName is one of the five keys. A key not in the
            // list leaves all chips unselected.
            boolean isSelected = Intrinsics.areEqual(pair.getSecond(), playlistName);
            chip.setSelected(isSelected);
            chip.setBackgroundResource(isSelected ? R.drawable.bg_mine_chip_selected : R.drawable.bg_mine_chip);
            // Needs an attached fragment, because requireContext throws once it is detached.
            chip.setTextColor(requireContext().getColor(isSelected ? android.R.color.white : R.color.common_theme_color));
        }
    }

    /** 显示错误提示。 */
    public final void showError(String message) {
        // 0 is View.VISIBLE. The message stays shown until ImportClickListener hides tvError when
        // the next import starts.
        getBinding().tvError.setText(message);
        getBinding().tvError.setVisibility(0);
    }

    /**
     * The first call inflates the layout through bindingLazy. Later calls return the same binding.
     */
    public final FragmentPlatformImportBinding getBinding() {
        return (FragmentPlatformImportBinding) this.bindingLazy.getValue();
    }
}
