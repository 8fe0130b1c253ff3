/*
 * Builds the spatial effect section: five effect cards, two per row, inside a vertical block, each
 * with a title, a small badge, an on/off switch and a hidden panel of two sliders. Each card is
 * described by a SliderGroup, and the group's id is the engine level that both the switch and a
 * click on the card send. Each card is also recorded in the fragment's switchRows as a
 * SwitchHolder with its id, switch, detail panel and card, so the fragment keeps those references
 * after this builder returns. Nothing is built when the native engine library is not loaded.
 */
package app.effect;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class SpatialEffectListBuilder implements Function1 {
            /**
             * Fragment that supplies the context, the dp and colour helpers, and the tracking list
             * this builder fills.
             */
            public final EqualizerFragment page;

            public SpatialEffectListBuilder(EqualizerFragment fragment) {
                this.page = fragment;
            }

            @Override
            public final Object invoke(Object obj) {
                EqualizerFragment fragment = page;
                LinearLayout parent = (LinearLayout) obj;
                List<String> names = EqualizerFragment.engineNames;
                // Returns before creating any view, so the parent is left untouched.
                if (!NativeSoundEngine.loaded) {
                    return Unit.INSTANCE;
                }
                Context context = fragment.requireContext();
                LinearLayout block = new LinearLayout(context);
                // 1 is VERTICAL, so the rows of cards stack on top of each other.
                block.setOrientation(1);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.setMargins(fragment.dp(12.0F), fragment.dp(4.0F), fragment.dp(12.0F), fragment.dp(12.0F));
                block.setLayoutParams(params);
                parent.addView(block);
                // Ids 1 to 5 are the levels sent to the engine, and each group lists two slider
                // specs from SliderSpecs. The first and fourth groups use the same pair of
                // factories, as do the second and third, so those cards differ only in title and
                // id.
                List groups = CollectionsKt.listOf(new EqualizerFragment.SliderGroup[]{new EqualizerFragment.SliderGroup("3D立体环绕", 1, CollectionsKt.listOf(new EqualizerFragment.SliderSpec[]{EqualizerFragment.SliderSpecs.createSurroundSlider(), EqualizerFragment.SliderSpecs.createLabeledSlider("声音距离")})), new EqualizerFragment.SliderGroup("8D环绕音效", 2, CollectionsKt.listOf(new EqualizerFragment.SliderSpec[]{EqualizerFragment.SliderSpecs.createRotationSlider(), EqualizerFragment.SliderSpecs.createLabeledSlider("声源距离")})), new EqualizerFragment.SliderGroup("36D环绕音效", 3, CollectionsKt.listOf(new EqualizerFragment.SliderSpec[]{EqualizerFragment.SliderSpecs.createRotationSlider(), EqualizerFragment.SliderSpecs.createLabeledSlider("声源距离")})), new EqualizerFragment.SliderGroup("虚拟多声道", 4, CollectionsKt.listOf(new EqualizerFragment.SliderSpec[]{EqualizerFragment.SliderSpecs.createSurroundSlider(), EqualizerFragment.SliderSpecs.createLabeledSlider("声音距离")})), new EqualizerFragment.SliderGroup("8D声像摇摆", 5, CollectionsKt.listOf(new EqualizerFragment.SliderSpec[]{EqualizerFragment.SliderSpecs.createRotationSlider(), EqualizerFragment.SliderSpecs.createSurroundSlider()}))});
                // Effect cards laid out two per row
                ArrayList rows = (ArrayList) CollectionsKt.chunked(groups, 2);
                // Five groups chunked by two give three rows: ids [1, 2], [3, 4] and [5].
                int rowCount = rows.size();
                int rowIndex = 0;

                while (rowIndex < rowCount) {
                    List row = (List) rows.get(rowIndex);
                    // Incremented right after the row is fetched, so each pass moves on to the
                    // next row.
                    rowIndex++;
                    ViewGroup rowLayout = fragment.addHorizontalRow(block);

                    // Each group in the row becomes one card; the cast holds because every chunk
                    // is a sublist of SliderGroup values.
                    for (EqualizerFragment.SliderGroup currentPreset : (List<EqualizerFragment.SliderGroup>) row) {
                            Context context1 = fragment.requireContext();
                            LinearLayout card = new LinearLayout(context1);
                            card.setOrientation(1);
                            card.setPadding(fragment.dp(11.0F), fragment.dp(10.0F), fragment.dp(11.0F), fragment.dp(8.0F));
                            // Zero width with weight 1 splits the row evenly between two cards,
                            // and the 4dp margins on both sides leave 8dp between neighbouring
                            // cards.
                            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                            cardParams.setMarginStart(fragment.dp(4.0F));
                            cardParams.setMarginEnd(fragment.dp(4.0F));
                            cardParams.topMargin = fragment.dp(4.0F);
                            cardParams.bottomMargin = fragment.dp(4.0F);
                            card.setLayoutParams(cardParams);
                            Context headerContext = fragment.requireContext();
                            LinearLayout hdr = new LinearLayout(headerContext);
                            hdr.setOrientation(0);
                            // 16 is Gravity.CENTER_VERTICAL, which lines up the title, badge and
                            // switch on one line.
                            hdr.setGravity(16);
                            Context nameContext = fragment.requireContext();
                            TextView nameText = new TextView(nameContext);
                            nameText.setText(currentPreset.title);
                            nameText.setTextSize(1, 13.0F);
                            nameText.setTextColor(fragment.colorOf(me.brinobex.music.R.color.common_text_h1_color));
                            nameText.setTypeface(Typeface.DEFAULT_BOLD);
                            Context hintContext = fragment.requireContext();
                            TextView hintText = new TextView(hintContext);
                            hintText.setText("耳机");
                            hintText.setTextSize(1, 10.0F);
                            hintText.setTextColor(fragment.colorOf(me.brinobex.music.R.color.glass_text_secondary));
                            hintText.setGravity(17);
                            // Rounded 4dp background drawn behind the badge text.
                            GradientDrawable badgeBg = new GradientDrawable();
                            badgeBg.setCornerRadius(fragment.dp(4.0F));
                            badgeBg.setColor(335544320);
                            hintText.setBackground(badgeBg);
                            hintText.setPadding(fragment.dp(5.0F), fragment.dp(1.0F), fragment.dp(5.0F), fragment.dp(1.0F));
                            ViewGroup.MarginLayoutParams marginParams = new LinearLayout.LayoutParams(-2, -2);
                            marginParams.setMarginStart(fragment.dp(5.0F));
                            hintText.setLayoutParams(marginParams);
                            SwitchCompat enableCheck = new SwitchCompat(fragment.requireContext(), null);
                            ViewGroup.MarginLayoutParams checkParams = new LinearLayout.LayoutParams(-2, -2);
                            checkParams.setMarginStart(fragment.dp(6.0F));
                            enableCheck.setLayoutParams(checkParams);
                            // The switch has its own click listener, so a tap on it sets the level
                            // from its checked state and is not handled as a click on the card.
                            enableCheck.setOnClickListener(new EffectSwitchListener(enableCheck, currentPreset, fragment));
                            Context spacerContext = fragment.requireContext();
                            View spacer = new View(spacerContext);
                            // A 1px-high weighted spacer takes up the free width and pushes the
                            // switch to the end of the header.
                            spacer.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
                            hdr.addView(nameText);
                            hdr.addView(hintText);
                            hdr.addView(spacer);
                            hdr.addView(enableCheck);
                            card.addView(hdr);
                            Context detailContext = fragment.requireContext();
                            LinearLayout details = new LinearLayout(detailContext);
                            details.setOrientation(1);
                            // 8 is View.GONE, so the slider panel starts hidden and takes no
                            // space; this builder never makes it visible.
                            details.setVisibility(8);

                            for (EqualizerFragment.SliderSpec sliderSpec : currentPreset.items) {
                                EqualizerFragment fragmentRef = fragment;
                                LinearLayout targetLayout = details;
                                String sliderName = sliderSpec.title;
                                // Holds the spec's minValue, passed in the same position where the
                                // other addSlider calls pass their 0 or 50 lower limits.
                                int sliderType = sliderSpec.minValue;
                                int maxVal = sliderSpec.maxValue;
                                String unitSuffix = sliderSpec.unit;
                                Function0 valueReader = sliderSpec.reader;
                                Function1 valueWriter = sliderSpec.writer;
                                // Passed as the last addSlider argument; the other sections pass
                                // 480 or 32 there.
                                int sliderFlags = 448;

                                // The sliders go into the hidden details panel, not straight into
                                // the card, so they show only when the panel does.
                                EqualizerFragment.addSlider(fragmentRef, targetLayout, sliderName, sliderType, maxVal, unitSuffix, null, null, valueReader, valueWriter, sliderFlags);
                            }

                            card.addView(details);
                            // Tapping the card body toggles this preset through EffectClickAction
                            // arm 0: it turns on if another level is active and turns off if this
                            // one already is.
                            card.setOnClickListener(new EffectClickAction(currentPreset, 0, fragment));
                            ArrayList trackingList = fragment.switchRows;
                            int presetId = currentPreset.id;
                            // SwitchHolder is an inner class, so it is created through the
                            // fragment instance; it keeps the preset id together with that card's
                            // views.
                            trackingList.add(fragment.new SwitchHolder(presetId, enableCheck, details, card));
                            rowLayout.addView(card);
                    }

                    // The last row holds only group 5, so 2 - 1 = 1 placeholder keeps that card at
                    // half width and stops it stretching across the row.
                    for (int filler = 2 - row.size(); filler > 0; --filler) {
                        Context slotContext = fragment.requireContext();
                        View placeholder = new View(slotContext);
                        placeholder.setLayoutParams(new LinearLayout.LayoutParams(0, fragment.dp(1.0F), 1.0F));
                        rowLayout.addView(placeholder);
                    }
                }
                return Unit.INSTANCE;
            }
        }
