package app.effect;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.List;

import app.adapter.LicenseVerifier;
import app.adapter.SettingsSetter;
import app.adapter.SupplierFactory;
import app.adapter.WidgetIdSupplier;
import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;

/**
 * Arm 0 expects a SoundEffectFragment and a LinearLayout. Any other arm expects a SettingsActivity
 * and an Integer quality.
 */
public final class PitchSectionBuilder implements vb.l_2 {
    public final int arm;
    public final Object target;

    public PitchSectionBuilder(int arm, Object target) {
        this.arm = arm;
        this.target = target;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.arm) {
            case 0: {
                SoundEffectFragment page = (SoundEffectFragment) this.target;
                LinearLayout layout = (LinearLayout) obj;
                List<String> names = SoundEffectFragment.engineNames;
                // Both sliders in this arm run from 50 to 200 with no unit suffix and take extra
                // handlers in the two slots left null elsewhere.
                SoundEffectFragment.addSlider(page, layout, "速度调节", 50, 200, "", new PlayerState(0), new SpeedWriter(0, page), new WidgetIdSupplier(1), new UpdateChecker(page), 32);
                SoundEffectFragment.addSlider(page, layout, "音调升降", 50, 200, "", new LicenseVerifier(1), new RowAction(0, page), new SupplierFactory(1), new SettingsSetter(page), 32);
                page.addDivider(layout);
                CheckBox box = new CheckBox(page.f0());
                box.setText("音调补偿");
                box.setTextSize(1, 13.0F);
                box.setTextColor(page.colorOf(me.brinobex.music.R.color.common_text_h1_color));
                AppSettings settings = AppSettings.INSTANCE;
                // The initial state is set before the listener is attached, so loading the stored
                // value does not trigger a write back.
                box.setChecked(AppSettings.pitchCompensation$delegate.getValue(settings, AppSettings.PROPERTIES[16]));
                box.setOnCheckedChangeListener(new PitchCompensationListener());
                box.setLayoutParams(page.rowParams(page.dp(2.0F), 0));
                // The fragment keeps this checkbox for later updates.
                page.spatialToggle = box;
                layout.addView(box);
                return hb.t_2.a;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) this.target;
                int quality = (Integer) obj;
                float[] scales = SettingsActivity.BLUR_SCALES;
                AppSettings settings = AppSettings.INSTANCE;
                // The new quality is stored before rebuildSettings, so the rebuilt screen reads
                // it.
                AppSettings.glassLiquidQuality$delegate.setValue(settings, AppSettings.PROPERTIES[61], quality);
                activity.rebuildSettings();
                return hb.t_2.a;
            }
        }
    }
}
