/*
 * Function1 that either builds the speed and pitch section of the equalizer page or saves the
 * liquid glass quality setting. The page arm adds two sliders running from 50 to 200, each with a
 * reset action that writes 100 back, and a pitch compensation checkbox stored on the fragment as
 * spatialToggle. The resets, the speed writer and the checkbox each write to AppSettings and then
 * call EqualizerFragment.unbindEngine().
 */
package app.effect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.List;

import app.adapter.LicenseVerifier;
import kotlin.Unit;
import app.adapter.SettingsSetter;
import app.adapter.SupplierFactory;
import app.adapter.WidgetIdSupplier;
import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;

/**
 * Arm 0 expects a EqualizerFragment and a LinearLayout. Any other arm expects a SettingsActivity
 * and an Integer quality.
 */
public final class PitchSectionBuilder implements Function1 {
    /**
     * 0 builds the page section and any other value saves the quality.
     */
    public final int arm;
    public final Object target;

    public PitchSectionBuilder(int arm, Object target) {
        this.arm = arm;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.arm) {
            case 0: {
                EqualizerFragment page = (EqualizerFragment) this.target;
                LinearLayout layout = (LinearLayout) obj;
                List<String> names = EqualizerFragment.engineNames;
                // Dragging writes the speed percent and unbinds the engine; reset writes 100 back,
                // unbinds, and also refreshes the page, which the drag writer does not do.
                EqualizerFragment.addSlider(page, layout, "速度调节", 50, 200, "", new LicenseVerifier(1), () -> { AppSettings.playbackSpeedPercent.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[15], 100); EqualizerFragment.unbindEngine(); page.refreshState(); return Unit.INSTANCE; }, new WidgetIdSupplier(1), value -> { AppSettings.playbackSpeedPercent.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[15], (Integer) value); EqualizerFragment.unbindEngine(); return Unit.INSTANCE; }, 32);
                // Pitch uses the same reset pattern on PROPERTIES[14]; its drag writes go through
                // SettingsSetter instead of a lambda.
                EqualizerFragment.addSlider(page, layout, "音调升降", 50, 200, "", new LicenseVerifier(1), () -> { AppSettings.playbackPitchPercent.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[14], 100); EqualizerFragment.unbindEngine(); page.refreshState(); return Unit.INSTANCE; }, new SupplierFactory(1), new SettingsSetter(page), 32);
                page.addDivider(layout);
                CheckBox box = new CheckBox(page.requireContext());
                box.setText("音调补偿");
                box.setTextSize(1, 13.0F);
                box.setTextColor(page.colorOf(me.brinobex.music.R.color.common_text_h1_color));
                AppSettings settings = AppSettings.INSTANCE;
                // Starts from the stored compensation flag, so the box matches the settings at the
                // moment the section is built.
                box.setChecked(AppSettings.playbackPitchCompensation.read(settings, AppSettings.PROPERTIES[16]));
                // Each check change is saved at once and unbinds the engine, the same as the speed
                // writer above.
                box.setOnCheckedChangeListener((button, checked) -> { AppSettings.playbackPitchCompensation.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[16], checked); EqualizerFragment.unbindEngine(); });
                box.setLayoutParams(page.marginParams(page.dp(2.0F), 0));
                page.spatialToggle = box;
                layout.addView(box);
                return Unit.INSTANCE;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) this.target;
                int quality = (Integer) obj;
                float[] scales = SettingsActivity.BLUR_SCALES;
                AppSettings settings = AppSettings.INSTANCE;
                // The Integer argument is stored as it is under PROPERTIES[61], and then the
                // settings screen is rebuilt.
                AppSettings.glassLiquidQuality.write(settings, AppSettings.PROPERTIES[61], quality);
                activity.rebuildSettings();
                return Unit.INSTANCE;
            }
        }
    }
}
