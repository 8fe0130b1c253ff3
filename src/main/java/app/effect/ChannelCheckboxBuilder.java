/*
 * Fills a given LinearLayout with a grid of checkboxes, one per room name reported by the native
 * sound engine, followed by two percentage sliders. When the engine library is not loaded or
 * reports no rooms, nothing is added, not even the sliders. Each checkbox goes into the fragment's
 * checkBoxes list and gets a PresetCheckListener that carries its room index, so the fragment
 * keeps a reference to every box after this builder returns.
 */
package app.effect;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * Kotlin Function1 whose argument must be the LinearLayout to fill; any other type fails with
 * ClassCastException at the cast.
 */
public final class ChannelCheckboxBuilder implements Function1 {
    public final EqualizerFragment page;

    public ChannelCheckboxBuilder(EqualizerFragment fragment) {
        this.page = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        EqualizerFragment fragment = this.page;
        LinearLayout parent = (LinearLayout) obj;
        List<String> names = EqualizerFragment.engineNames;
        NativeSoundEngine engine = NativeSoundEngine.INSTANCE;
        // The guard runs before getRoomNames, so the engine is not queried when its library is
        // absent.
        if (!NativeSoundEngine.loaded) {
            return Unit.INSTANCE;
        }
        List<String> rooms = engine.getRoomNames();
        if (rooms.isEmpty()) {
            return Unit.INSTANCE;
        } else {
            LinearLayout block = new LinearLayout(fragment.requireContext());
            block.setOrientation(LinearLayout.VERTICAL);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the block spans the parent's width
            // and its height wraps its rows.
            ViewGroup.MarginLayoutParams blockParams = new LinearLayout.LayoutParams(-1, -2);
            blockParams.setMargins(fragment.dp(9.0F), fragment.dp(4.0F), fragment.dp(9.0F), fragment.dp(12.0F));
            block.setLayoutParams(blockParams);
            parent.addView(block);
            // Room indices grouped four per row
            ArrayList chunks = (ArrayList) CollectionsKt.chunked(new IntRange(0, rooms.size() - 1), 4);
            // With 10 rooms, indices 0..9 chunk into [0..3], [4..7] and [8, 9], which makes three
            // rows.
            Iterator chunkIterator = chunks.iterator();

            while (chunkIterator.hasNext()) {
                List chunk = (List) chunkIterator.next();
                ViewGroup row = fragment.addHorizontalRow(block);
                Iterator indexIterator = chunk.iterator();

                while (indexIterator.hasNext()) {
                    int index = ((Number) indexIterator.next()).intValue();
                    final String name = rooms.get(index);
                    CheckBox cb = new CheckBox(fragment.requireContext());
                    cb.setText(name);
                    cb.setTextSize(1, 12.0F);
                    cb.setTextColor(fragment.colorOf(me.brinobex.music.R.color.common_text_h1_color));
                    cb.setSingleLine(true);
                    cb.setPadding(fragment.dp(2.0F), 0, fragment.dp(2.0F), 0);
                    // Zero width with weight 1 gives each checkbox an equal quarter of the row,
                    // and single-line text keeps long names from making the row taller.
                    cb.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
                    cb.setOnClickListener(new PresetCheckListener(cb, index, fragment));
                    fragment.checkBoxes.add(cb);
                    row.addView(cb);
                }

                // Pads a short final row with invisible 1dp-high weighted views so its checkboxes
                // keep the width of those in full rows; 10 rooms leave 4 - 2 = 2 fillers.
                for (int remaining = 4 - chunk.size(); remaining > 0; --remaining) {
                    View filler = new View(fragment.requireContext());
                    filler.setLayoutParams(new LinearLayout.LayoutParams(0, fragment.dp(1.0F), 1.0F));
                    row.addView(filler);
                }
            }

            // Both sliders run from 0 to 300 percent and are added to the outer parent below the
            // checkbox block, not inside it.
            EqualizerFragment.addSlider(fragment, parent, "原始音效增益", 0, 300, "%", null, null, new PresetElevenSupplier(), new BandLevelSetter11(), 480);
            EqualizerFragment.addSlider(fragment, parent, "环境音效增益", 0, 300, "%", null, null, new PresetTwelveSupplier(), new BandLevelSetter12(), 480);
            return Unit.INSTANCE;
        }
    }
}
