/*
 * A settings screen that lays out source-switch options as titled cards inside one vertical
 * container. On each start, buildSettings clears that container and adds section titles, each
 * followed by a card that is filled by a builder constructed with this fragment. Rows are made by
 * the switch, action and ordered-strategy helpers and go through addRow, which puts a divider
 * before every row except the first in a container. The view binding is inflated on the first
 * getBinding call, using the fragment's layout inflater.
 */
package app.plugin.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.List;

import top.wangchenyan.common.ui.fragment.BaseFragment;
import app.ui.LazyViewBinding;
import ui.binding.FragmentSourceSwitchBinding;
import ui.binding.ItemSettingsSectionBinding;
import ui.binding.OrderRowBinding;
import ui.binding.SettingsRowBinding;
import app.plugin.ContentCallback;
import me.brinobex.music.R;
import mine.home.MenuClickListener;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class StrategySettingsFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * A fixed list of three strategies, set at construction and kept in declaration order. Each
     * strategy pairs a key with a display label and a description.
     */
    public final List<Strategy> strategies;
    public final LazyViewBinding<FragmentSourceSwitchBinding> binding;

    public StrategySettingsFragment() {
        super();
        strategies = CollectionsKt.listOf(new Strategy[]{
                new Strategy("script", "跨脚本", "换一个插件重新搜同一首歌再取地址"),
                new Strategy("platform", "跨平台", "换到别的音乐平台搜同一首歌"),
                new Strategy("quality", "降音质", "按当前音源往下走音质档位")
        });
        // The binding is created lazily: LayoutInflaterProvider supplies the inflater only when
        // the value is first requested.
        this.binding = new LazyViewBinding<>(Reflection.getOrCreateKotlinClass(FragmentSourceSwitchBinding.class), new LayoutInflaterProvider());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Rebuilding on every start picks up values changed while the screen was hidden.
        buildSettings();
    }

    public final void buildSettings() {
        // Clearing the container first means repeated starts replace the rows instead of stacking
        // a second copy.
        getBinding().llContent.removeAllViews();
        addSectionTitle("策略");
        addCard(new QualitySettingsBuilder(this));
        addSectionTitle("策略执行顺序");
        addCard(new ListLayoutBuilder(this));
        addSectionTitle("跨平台顺序");
        addCard(new ContentCallback(1, this));
        addSectionTitle("通知");
        addCard(new AudioSettingsRowBinder(this));
        addSectionTitle("按音乐平台指定音源");
        addCard(new PluginSourceRowsBinder(this));
        addSectionTitle("跨脚本顺序");
        addCard(new PluginListRenderer(this));
        // A null container sends this hint to the top-level container, below all the cards.
        addHint(null, "停用的音源不会参与智能换源；已有的平台指定会保留，重新启用后自动恢复。");
    }

    public final void addSectionTitle(String title) {
        // Inflating with attachToRoot false uses the container only for layout params, and the
        // root is then added explicitly.
        ItemSettingsSectionBinding sectionBinding = ItemSettingsSectionBinding.inflate(getLayoutInflater(), getBinding().llContent, false);
        sectionBinding.titleView.setText(title);
        getBinding().llContent.addView(sectionBinding.getRoot());
    }

    public final void addCard(Function1<? super LinearLayout, Unit> block) {
        LinearLayout card = new LinearLayout(requireContext());
        // Orientation 1 is vertical, so rows stack top to bottom. In the layout params, -1 and -2
        // mean match_parent width and wrap_content height.
        card.setOrientation(1);
        card.setBackgroundResource(R.drawable.bg_card);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = dpToPx(10.0f);
        card.setLayoutParams(params);
        // The builder fills the card before it is attached, so any dividers depend only on the
        // card's own children.
        block.invoke(card);
        getBinding().llContent.addView(card);
    }

    public final void addSwitchItem(LinearLayout container, int iconRes, String title, String subtitle, boolean checked, Function1<? super Boolean, Unit> onChecked) {
        SettingsRowBinding rowBinding = SettingsRowBinding.inflate(getLayoutInflater(), container, false);
        rowBinding.rowIcon.setImageResource(iconRes);
        rowBinding.rowTitle.setText(title);
        rowBinding.rowSubtitle.setText(subtitle);
        // Visibility 0 is VISIBLE and 8 is GONE. A switch row shows the subtitle and switch and
        // hides the value text and chevron.
        rowBinding.rowSubtitle.setVisibility(0);
        rowBinding.rowValue.setVisibility(8);
        rowBinding.rowChevron.setVisibility(8);
        rowBinding.rowSwitch.setVisibility(0);
        rowBinding.rowSwitch.setChecked(checked);
        // The whole row handles the click, and the listener is given the initial checked state and
        // the callback.
        rowBinding.rootView.setOnClickListener(new ToggleClickListener(onChecked, checked, this));
        addRow(container, rowBinding.rootView);
    }

    public final void addActionItem(LinearLayout container, int iconRes, String title, String subtitle, Function0<Unit> onClick) {
        SettingsRowBinding rowBinding = SettingsRowBinding.inflate(getLayoutInflater(), container, false);
        rowBinding.rowIcon.setImageResource(iconRes);
        rowBinding.rowTitle.setText(title);
        // An action row does the opposite of a switch row: it hides the subtitle and switch and
        // shows the value text and chevron.
        rowBinding.rowSubtitle.setVisibility(8);
        rowBinding.rowValue.setText(subtitle);
        rowBinding.rowValue.setVisibility(0);
        rowBinding.rowSwitch.setVisibility(8);
        rowBinding.rowChevron.setVisibility(0);
        rowBinding.rootView.setOnClickListener(new MenuClickListener(1, onClick));
        addRow(container, rowBinding.rootView);
    }

    public final void addStrategyItem(LinearLayout container, int index, int size, String title, String key, Boolean enabled, PluginEnabledToggle onToggle, Function1 onMove) {
        OrderRowBinding rowBinding = OrderRowBinding.inflate(getLayoutInflater(), container, false);
        // The zero-based index is shown one-based, so index 0 displays "1".
        rowBinding.tvOrderIndex.setText(String.valueOf(index + 1));
        rowBinding.tvOrderTitle.setText(title);
        rowBinding.tvOrderSubtitle.setText(key);
        // A null key hides the subtitle line.
        rowBinding.tvOrderSubtitle.setVisibility((key != null) ? 0 : 8);
        // A null enabled value hides the switch, giving an order-only row, and null counts as
        // unchecked.
        rowBinding.swOrder.setVisibility((enabled != null) ? 0 : 8);
        rowBinding.swOrder.setChecked(Intrinsics.areEqual(enabled, Boolean.TRUE));
        View ivOrderUp = rowBinding.ivOrderUp;
        View ivOrderDown = rowBinding.ivOrderDown;
        // With size 3, index 0 shows only the down arrow, index 2 only the up arrow, and index 1
        // both. With size 1, neither arrow shows.
        ivOrderUp.setVisibility((index > 0) ? 0 : 8);
        ivOrderDown.setVisibility((index >= size - 1) ? 8 : 0);
        // Each arrow listener captures this row's index together with the shared move callback.
        ivOrderUp.setOnClickListener(new PreviousIndexClickListener(onMove, index));
        ivOrderDown.setOnClickListener(new NextIndexClickListener(onMove, index));
        rowBinding.getRoot().setOnClickListener(new ToggleCallbackClickListener(enabled, onToggle));
        addRow(container, rowBinding.rootView);
    }

    public final void addHint(LinearLayout container, String text) {
        LinearLayout parent = container == null ? getBinding().llContent : container;
        Context context = requireContext();
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(1, 12.0f);
        label.setTextColor(context.getColor(R.color.common_text_h2_color));
        label.setPadding(dpToPx(12.0f), dpToPx(12.0f), dpToPx(12.0f), dpToPx(12.0f));
        parent.addView(label);
    }

    // Adds a row, preceded by a thin divider unless it is the first child.
    public final void addRow(LinearLayout container, LinearLayoutCompat row) {
        if (container.getChildCount() > 0) {
            View divider = new View(requireContext());
            // The divider is half a dp thick but never under 1px. Density 1.0 gives 0, raised to
            // 1px; density 3.0 gives 1px; density 4.0 gives 2px.
            int max = Math.max(1, (int) (0.5f * divider.getResources().getDisplayMetrics().density));
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-1, max);
            // The divider starts 44dp in from the start edge instead of running the full width.
            params.setMarginStart(dpToPx(44.0f));
            divider.setLayoutParams(params);
            divider.setBackgroundColor(requireContext().getColor(R.color.common_divider));
            container.addView(divider);
        }
        // The row is always added, whether or not a divider came first.
        container.addView(row);
    }

    public final int dpToPx(float dp) {
        // The cast truncates rather than rounds: 10dp at density 2.75 is 27.5, which becomes 27px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public final FragmentSourceSwitchBinding getBinding() {
        return (FragmentSourceSwitchBinding) this.binding.getValue();
    }

    @Override
    public final View getRootView() {
        LinearLayout root = getBinding().rootView;
        return root;
    }

    private final class LayoutInflaterProvider extends Lambda implements Function0 {

        LayoutInflaterProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Called by LazyViewBinding the first time the binding is read.
            LayoutInflater inflater = StrategySettingsFragment.this.getLayoutInflater();
            return inflater;
        }
    }

    /**
     * A value type: equals compares key, label and description, and hashCode mixes the same three.
     * All three fields are dereferenced, so they must not be null.
     */
    public static final class Strategy {
        public final String key;
        public final String label;
        public final String description;

        public Strategy(String key, String label, String description) {
            super();
            this.key = key;
            this.label = label;
            this.description = description;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Strategy)) {
                return false;
            }
            Strategy strategy = (Strategy) other;
            return key.equals(strategy.key) && label.equals(strategy.label) && description.equals(strategy.description);
        }

        @Override
        public final int hashCode() {
            // Computes (key.hashCode() * 31 + label.hashCode()) * 31 + description.hashCode(), so
            // strategies that are equal always share a hash.
            int result = key.hashCode() * 31;
            result = (label.hashCode() + result) * 31;
            return description.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "Strategy(key=" + key + ", label=" + label + ", description=" + description + ")";
        }
    }
}
