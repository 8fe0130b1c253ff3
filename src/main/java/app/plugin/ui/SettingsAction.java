/*
 * A callable that does one of three things, chosen by an integer kind, and casts the payload to
 * the type that kind expects. Kind 0 opens the system page for all-files access from a plugin list
 * fragment. Kind 1 builds a song item delegate for a plugin search fragment. Any other kind flips
 * a boolean preference and makes the settings activity rebuild its list.
 */
package app.plugin.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.prefs.PrefStore;
import app.settings.AppSettings;
import app.settings2.PluginSearchFragment;
import app.settings2.TitleProvider;
import me.brinobex.music.main.SettingsActivity;
import androidx.fragment.app.Fragment;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import com.blankj.utilcode.util.ToastUtils;

public final class SettingsAction implements Function0 {
    /**
     * Picks the branch in invoke: 0, 1, or any other value for the default branch. The payload
     * must match that branch's cast, or a ClassCastException is thrown.
     */
    public final int kind;
    public final Object payload;

    public SettingsAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Fragment fragment = (PluginListFragment) this.payload;
                Object result;
                try {
                    Context context = fragment.requireContext();
                    // On API 30 and above, the intent carries a package URI so the page opens for
                    // this app alone. Older releases get the generic action with no data.
                    fragment.startActivity(Build.VERSION.SDK_INT >= 30
                            ? new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                            Uri.parse("package:" + context.getPackageName()))
                            : new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"));
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    // Any throwable, such as an ActivityNotFoundException when no activity handles
                    // the intent, is stored as a Result failure and does not propagate.
                    result = ResultKt.createFailure(th);
                }
                // A short toast asks the user to enable the permission by hand, but only on
                // failure. Either way the branch returns Unit.
                if (result instanceof Result.Failure) {
                    ToastUtils.showShort("打不开设置页，请手动到设置里开启");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PluginSearchFragment it = (PluginSearchFragment) this.payload;
                // The same fragment is passed both directly and wrapped in a TitleProvider, and
                // the new delegate is the value returned.
                return new SongItemDelegate(new TitleProvider(it), it);
            }
            default: {
                SettingsActivity activity = (SettingsActivity) this.payload;
                float[] values = SettingsActivity.BLUR_RADII;
                AppSettings instance = AppSettings.INSTANCE;
                // Flip the boolean preference and rebuild the settings list.
                PrefStore.BooleanPref preference = AppSettings.playWithOtherSound;
                KProperty<Object>[] properties = AppSettings.PROPERTIES;
                // Reads and writes use the same property descriptor at index 9, so the value
                // written is always the negation of the value just read.
                boolean enabled = !preference.read(instance, properties[9]);
                preference.write(instance, properties[9], enabled);
                activity.rebuildSettings();
                return Unit.INSTANCE;
            }
        }
    }
}
