/*
 * Function1 that either builds the engine header section of the equalizer page or saves a filter
 * time setting. For the page arm it adds an enable switch row, a bold section title, a row of
 * equal-width chips (one per engine name) and a two-line description view with no text. The switch
 * row, chips and description are stored on the fragment as enabledRow, chipViews and
 * descriptionView, and each chip's click goes through PresetClickListener with that chip's index.
 * The settings arm writes the string value and then rebuilds the settings screen.
 */
package app.effect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * Two arms share this class, chosen by arm. Arm 0 expects a EqualizerFragment target and a
 * LinearLayout argument; any other arm expects a SettingsActivity and a String. A mismatched pair
 * fails with ClassCastException.
 */
public final class EffectSectionBuilder implements Function1 {
    /**
     * Fixed at construction; 0 builds the section and any other value saves the setting.
     */
    public final int arm;
    public final Object target;

    public EffectSectionBuilder(int arm, Object target) {
        this.arm = arm;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.arm) {
            case 0: {
                EqualizerFragment fragment = (EqualizerFragment) this.target;
                LinearLayout parent = (LinearLayout) obj;
                List<String> names = EqualizerFragment.engineNames;
                // The switch starts from NativeSoundEngine.isEnabled(), its changes go through
                // EnableToggleAction, and the returned row is kept as enabledRow.
                fragment.enabledRow = fragment.addSwitchRow(parent, me.brinobex.music.R.drawable.ic_volume, "\u5f00\u542f\u97f3\u6548", "\u5173\u6389\u5c31\u662f\u76f4\u51fa\uff0c\u53c2\u6570\u539f\u6837\u7559\u7740", NativeSoundEngine.isEnabled(), new EnableToggleAction(fragment));
                TextView text = new TextView(fragment.requireContext());
                text.setText("音效引擎");
                text.setTextSize(1, 13.0F);
                text.setTextColor(fragment.colorOf(me.brinobex.music.R.color.common_text_h1_color));
                text.setTypeface(Typeface.DEFAULT_BOLD);
                text.setLayoutParams(fragment.marginParams(fragment.dp(10.0F), 0));
                parent.addView(text);
                LinearLayout tabs = new LinearLayout(fragment.requireContext());
                // 0 is HORIZONTAL, so the chips sit side by side.
                tabs.setOrientation(0);
                tabs.setLayoutParams(fragment.marginParams(fragment.dp(6.0F), 0));
                // The running index is each chip's position in engineNames; PresetClickListener
                // receives it, and it decides the chip's leading margin.
                int index = 0;
                Iterator<String> iterator = EqualizerFragment.engineNames.iterator();

                while (iterator.hasNext()) {
                    String name = iterator.next();
                    TextView chip = new TextView(fragment.requireContext());
                    chip.setText(name);
                    // 17 is Gravity.CENTER.
                    chip.setGravity(17);
                    chip.setTextSize(1, 12.0F);
                    chip.setTextColor(fragment.colorOf(me.brinobex.music.R.color.common_text_h1_color));
                    chip.setBackgroundResource(me.brinobex.music.R.drawable.bg_discover_chip);
                    chip.setPadding(fragment.dp(8.0F), fragment.dp(6.0F), fragment.dp(8.0F), fragment.dp(6.0F));
                    ViewGroup.MarginLayoutParams chipParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                    // Only chips after the first get a 6dp start gap, so three names give chip,
                    // gap, chip, gap, chip, and weight 1 keeps the three chips equal in width.
                    chipParams.setMarginStart(index == 0 ? 0 : fragment.dp(6.0F));
                    chip.setLayoutParams(chipParams);
                    chip.setOnClickListener(new PresetClickListener(index, fragment));
                    tabs.addView(chip);
                    fragment.chipViews.add(chip);
                    index++;
                }

                parent.addView(tabs);
                TextView description = new TextView(fragment.requireContext());
                description.setTextSize(1, 11.0F);
                description.setTextColor(fragment.colorOf(me.brinobex.music.R.color.glass_text_secondary));
                // The description starts with no text; at most two lines show, with an ellipsis at
                // the end if the text is longer.
                description.setMaxLines(2);
                description.setEllipsize(TextUtils.TruncateAt.END);
                ViewGroup.LayoutParams descriptionParams = fragment.marginParams(fragment.dp(6.0F), fragment.dp(12.0F));
                description.setLayoutParams(descriptionParams);
                // Kept on the fragment as descriptionView; this builder never sets its text.
                fragment.descriptionView = description;
                parent.addView(description);
                return Unit.INSTANCE;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) this.target;
                String value = (String) obj;
                float[] scales = SettingsActivity.BLUR_SCALES;
                AppSettings settings = AppSettings.INSTANCE;
                // Writes the chosen string through the filterTime delegate, with PROPERTIES[6] as
                // its property argument; the settings screen is rebuilt afterwards.
                AppSettings.filterTime.write(settings, AppSettings.PROPERTIES[6], value);
                activity.rebuildSettings();
                return Unit.INSTANCE;
            }
        }
    }
}
