package app.plugin.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.prefs.PrefStore;
import app.settings.AppSettings;
import app.settings2.SettingsFragment;
import app.settings2.TitleProvider;
import me.brinobex.music.main.SettingsActivity;

/**
 * One action type switched on kind. The payload must be a PluginListFragment for 0, a
 * SettingsFragment for 1 and a SettingsActivity otherwise, or the cast throws.
 */
public final class SettingsAction implements vb.a_2 {
    public final int kind;
    public final Object payload;

    public SettingsAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                x1.j_2 fragment = (PluginListFragment) this.payload;
                Object result;
                // Any failure to launch the settings page is caught and shown as a message instead
                // of crashing; the action always returns unit.
                try {
                    Context context = fragment.f0();
                    // From API 30 the per-app all-files access page is opened via this package's
                    // URI; older versions open the general page.
                    fragment.l0(Build.VERSION.SDK_INT >= 30
                            ? new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                            Uri.parse("package:" + context.getPackageName()))
                            : new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"));
                    result = hb.t_2.a;
                } catch (Throwable th) {
                    result = new hb.k_2.a_2(th);
                }
                if (hb.k_2.a(result) != null) {
                    com.google.gson.internal.j_2.c("打不开设置页，请手动到设置里开启");
                }
                return hb.t_2.a;
            }
            case 1: {
                SettingsFragment it = (SettingsFragment) this.payload;
                return new SettingsFragmentAdapter(new TitleProvider(it), it);
            }
            default: {
                SettingsActivity activity = (SettingsActivity) this.payload;
                float[] values = SettingsActivity.VALUES;
                AppSettings instance = AppSettings.INSTANCE;
                // Flip the boolean preference and rebuild the settings list.
                PrefStore.BooleanPreference preference = AppSettings.flagDelegate;
                cc.f_2<Object>[] properties = AppSettings.$$delegatedProperties;
                // Index 9 must match flagDelegate's position among the delegated properties.
                boolean enabled = !preference.getValue(instance, properties[9]);
                preference.setValue(instance, properties[9], enabled);
                activity.rebuildSettings();
                return hb.t_2.a;
            }
        }
    }
}
