/*
 * Restyles a TabLayout's tab text when the selection changes. The constructor stores unselected
 * and selected text sizes and colors as pairs, then registers a listener. Selecting a tab applies
 * the second values plus fake bold and the selected state, and unselecting applies the first
 * values and clears both. Only tabs whose custom view is a TextView are changed.
 */
package app.ui.tabs;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;

import me.brinobex.music.R;

public final class TabTextStyler {
    public final TabLayout tabLayout;
    // first: unselected, second: selected
    public final Pair<Float, Float> textSizes;
    public final Pair<Integer, Integer> textColors;

    public TabTextStyler(final TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        // Both sizes are 15, so selection changes only color and boldness, not size.
        Float textSize = Float.valueOf(15.0f);
        this.textSizes = new Pair<>(textSize, textSize);
        // Both colors are read once from the layout's context: the first, for unselected tabs,
        // uses the h2 text color and the second, for selected tabs, uses the h1 text color.
        this.textColors = new Pair<>(Integer.valueOf(tabLayout.getContext().getColor(R.color.common_text_h2_color)), Integer.valueOf(tabLayout.getContext().getColor(R.color.common_text_h1_color)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override // com.google.android.material.tabs.TabLayout$d_2
            public final void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    View view = tab.getCustomView();
                    // Tabs with no custom view, or one that is not a TextView, are left as they
                    // are.
                    TextView textView = view instanceof TextView ? (TextView) view : null;
                    if (textView != null) {
                        textView.setSelected(true);
                        TabTextStyler tabTextStyler = TabTextStyler.this;
                        // Unit 1 is TypedValue.COMPLEX_UNIT_SP, so a size of 15 means 15sp.
                        textView.setTextSize(1, ((Number) tabTextStyler.textSizes.getSecond()).floatValue());
                        textView.setTextColor(((Number) tabTextStyler.textColors.getSecond()).intValue());
                        textView.getPaint().setFakeBoldText(true);
                    }
                }
            }

            @Override // com.google.android.material.tabs.TabLayout$d_2
            public final void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    View view = tab.getCustomView();
                    TextView textView = view instanceof TextView ? (TextView) view : null;
                    if (textView != null) {
                        textView.setSelected(false);
                        TabTextStyler tabTextStyler = TabTextStyler.this;
                        textView.setTextSize(1, ((Number) tabTextStyler.textSizes.getFirst()).floatValue());
                        textView.setTextColor(((Number) tabTextStyler.textColors.getFirst()).intValue());
                        textView.getPaint().setFakeBoldText(false);
                    }
                }
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
