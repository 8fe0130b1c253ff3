/*
 * Builds the preset picker. The picker is a horizontally scrolling block of preset tiles, each a
 * gradient icon over a name, followed by a text view for the current preset's description. Presets
 * come from the native engine's name, icon and colour lists, all indexed by the same position.
 * Each tile is registered in the fragment's presetHolders and receives a click listener carrying
 * its preset index. The fragment also keeps references to the scroll view and the description
 * view. When the native library is not loaded, only an explanatory message is added.
 */
package app.effect;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.brinobex.music.R;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class BandPanelBuilder2 implements Function1 {
    public final EqualizerFragment owner;

    public BandPanelBuilder2(EqualizerFragment equalizerFragment) {
        this.owner = equalizerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int topColor;
        int bottomColor;
        EqualizerFragment equalizerFragment = this.owner;
        LinearLayout linearLayout = (LinearLayout) obj;
        List<String> list = EqualizerFragment.engineNames;
        linearLayout.getClass();
        NativeSoundEngine nativeSoundEngine = NativeSoundEngine.INSTANCE;
        nativeSoundEngine.getClass();
        // Fallback branch: a single secondary-coloured message is added and the method returns.
        // tabScroll and presetNameView are not set on this path.
        if (!NativeSoundEngine.loaded) {
            TextView textView = new TextView(equalizerFragment.requireContext());
            textView.setText("这台机器上没装上音效库，声音会直出不做处理。");
            textView.setTextSize(1, 12.0f);
            textView.setTextColor(equalizerFragment.colorOf(R.color.glass_text_secondary));
            textView.setLayoutParams(equalizerFragment.marginParams(equalizerFragment.dp(10.0f), equalizerFragment.dp(10.0f)));
            linearLayout.addView(textView);
            return Unit.INSTANCE;
        }
        // Vertical column that holds the tile rows. It sits inside the horizontal scroll view, so
        // rows wider than the screen can be scrolled sideways.
        LinearLayout linearLayout2 = new LinearLayout(equalizerFragment.requireContext());
        linearLayout2.setOrientation(1);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(equalizerFragment.requireContext());
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        // Mode 2 is OVER_SCROLL_NEVER, so there is no glow or bounce at the edges. In the layout
        // params below, -2 means WRAP_CONTENT and -1 means MATCH_PARENT.
        horizontalScrollView.setOverScrollMode(2);
        horizontalScrollView.addView(linearLayout2, new ViewGroup.LayoutParams(-2, -2));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(equalizerFragment.dp(10.0f), equalizerFragment.dp(10.0f), 0, equalizerFragment.dp(2.0f));
        horizontalScrollView.setLayoutParams(layoutParams);
        equalizerFragment.tabScroll = horizontalScrollView;
        linearLayout.addView(horizontalScrollView);
        // Label width is derived from the screen width in dp-like units (widthPixels / density).
        // For example, 1080 px at density 3 gives 360. Then (360 - 38) * 2 / 11 - 6 is about 52.5,
        // which is then passed to dp.
        int dp = equalizerFragment.dp((equalizerFragment.getResources().getDisplayMetrics().widthPixels / equalizerFragment.getResources().getDisplayMetrics().density - 38.0f) * 2.0f / 11.0f - 6.0f);
        List<String> presetNames = nativeSoundEngine.getPresetNames();
        // withIndex runs before chunked, so each tile keeps its position in the full preset list
        // rather than its position within a row. For example, 30 presets give one row of 27 and
        // one row of 3, indexed 27 to 29.
        for (Object row : CollectionsKt.chunked(CollectionsKt.withIndex(presetNames), 27)) {
            LinearLayout linearLayout3 = new LinearLayout(equalizerFragment.requireContext());
            linearLayout3.setOrientation(0);
            for (IndexedValue indexedName : (Iterable<IndexedValue>) row) {
                int presetIndex = indexedName.getIndex();
                String name = (String) indexedName.getValue();
                NativeSoundEngine nativeSoundEngine2 = NativeSoundEngine.INSTANCE;
                int[] presetIconColors = nativeSoundEngine2.getPresetIconColors();
                // The colour array holds two entries per preset: the top colour at 2i and the
                // bottom colour at 2i+1. Preset 3 uses entries 6 and 7. Either index out of range
                // falls back to a red resource.
                int colorIndex = presetIndex * 2;
                if (colorIndex >= 0 && colorIndex < presetIconColors.length) {
                    topColor = presetIconColors[colorIndex];
                } else {
                    topColor = equalizerFragment.colorOf(R.color.red_500);
                }
                int[] presetIconColors2 = nativeSoundEngine2.getPresetIconColors();
                int nextColorIndex = colorIndex + 1;
                if (nextColorIndex >= 0 && nextColorIndex < presetIconColors2.length) {
                    bottomColor = presetIconColors2[nextColorIndex];
                } else {
                    bottomColor = equalizerFragment.colorOf(R.color.red_700);
                }
                TextView textView2 = new TextView(equalizerFragment.requireContext());
                List<String> presetIcons = nativeSoundEngine2.getPresetIcons();
                CharSequence iconText;
                // The icon text comes from the engine's icon list at the same index. If that list
                // is too short, the first character of the name is used instead, or an empty
                // string if the name is empty.
                if (presetIndex >= 0 && presetIndex < presetIcons.size()) {
                    iconText = presetIcons.get(presetIndex);
                } else {
                    iconText = StringsKt.take(name, 1);
                }
                textView2.setText(iconText);
                // Gravity 17 is CENTER. Shape 0 below is a RECTANGLE, and its corners are rounded
                // by dp(9).
                textView2.setGravity(17);
                textView2.setTextSize(1, 15.0f);
                textView2.setTextColor(equalizerFragment.colorOf(R.color.white));
                textView2.setTypeface(Typeface.DEFAULT_BOLD);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(0);
                gradientDrawable.setCornerRadius(equalizerFragment.dp(9.0f));
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                // The two colours form a vertical gradient from top to bottom behind the fixed 34
                // by 34 dp icon.
                gradientDrawable.setColors(new int[]{topColor, bottomColor});
                textView2.setBackground(gradientDrawable);
                textView2.setLayoutParams(new LinearLayout.LayoutParams(equalizerFragment.dp(34.0f), equalizerFragment.dp(34.0f)));
                TextView textView3 = new TextView(equalizerFragment.requireContext());
                textView3.setText(name);
                textView3.setTextSize(1, 11.0f);
                textView3.setTextColor(equalizerFragment.colorOf(R.color.common_text_h1_color));
                textView3.setGravity(17);
                textView3.setMaxLines(1);
                // Every name label gets the same computed width and is limited to one line. This
                // keeps the tiles evenly sized regardless of name length.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dp, -2);
                layoutParams2.topMargin = equalizerFragment.dp(5.0f);
                textView3.setLayoutParams(layoutParams2);
                LinearLayout linearLayout4 = new LinearLayout(equalizerFragment.requireContext());
                // Vertical tile with gravity 1 (CENTER_HORIZONTAL), so the icon and name stack
                // centred. The end margin spaces it from the next tile.
                linearLayout4.setOrientation(1);
                linearLayout4.setGravity(1);
                linearLayout4.setPadding(0, equalizerFragment.dp(6.0f), 0, equalizerFragment.dp(6.0f));
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
                layoutParams3.setMarginEnd(equalizerFragment.dp(6.0f));
                linearLayout4.setLayoutParams(layoutParams3);
                linearLayout4.addView(textView2);
                linearLayout4.addView(textView3);
                // The tile is clickable as a whole. Its listener gets the preset index and the
                // fragment.
                linearLayout4.setOnClickListener(new BandClickListener(presetIndex, equalizerFragment));
                // The holder keeps the index, name view, icon view and tile together for the
                // fragment. The list is appended to here and not cleared.
                equalizerFragment.presetHolders.add(new EqualizerFragment.PresetHolder(presetIndex, textView3, textView2, linearLayout4));
                linearLayout3.addView(linearLayout4);
            }
            linearLayout2.addView(linearLayout3, new LinearLayout.LayoutParams(-2, -2));
        }
        // The description view is created with no text; only its style and layout are set here. It
        // is stored in presetNameView, shows at most two lines, and ends with an ellipsis when
        // longer.
        TextView textView4 = new TextView(equalizerFragment.requireContext());
        textView4.setTextSize(1, 12.0f);
        textView4.setTextColor(equalizerFragment.colorOf(R.color.glass_text_secondary));
        textView4.setMaxLines(2);
        textView4.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams4.setMargins(equalizerFragment.dp(16.0f), equalizerFragment.dp(6.0f), equalizerFragment.dp(16.0f), equalizerFragment.dp(12.0f));
        textView4.setLayoutParams(layoutParams4);
        equalizerFragment.presetNameView = textView4;
        linearLayout.addView(textView4);
        return Unit.INSTANCE;
    }
}
