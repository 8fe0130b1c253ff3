/*
 * Adds the wallpaper row to the settings list. It reads the wallpaper settings from ThemeStore
 * and, when a valid image is set, builds the row's subtitle from the wallpaper's name and its
 * motion label; otherwise a fixed hint is shown. Built-in wallpapers are named by looking up their
 * key in BuiltinWallpapers.builtins, and files by their last path segment. Clicking the row opens
 * the wallpaper route through OpenWallpaperSettingAction.
 */
package app.action;

import android.widget.LinearLayout;
import app.wallpaper.BuiltinWallpapers;
import app.wallpaper.WallpaperSettings;
import java.util.Iterator;
import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.theme.ThemeStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WallpaperSettingItemBinder implements Function1 {

    public final SettingsActivity activity;

    public WallpaperSettingItemBinder(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        WallpaperSettings settings = ThemeStore.getSettings();
        // This is the default subtitle, kept when hasValidImage is false.
        String str = "选一张图当全局背景，手机倾斜时它跟着动";
        if (settings.hasValidImage()) {
            String str2 = settings.path;
            String builtinWallpaperName;
            if (StringsKt.startsWith(str2, "builtin:", false)) {
                // Built-in wallpapers are stored as "builtin:<id>"
                BuiltinWallpapers.WallpaperSpec match = null;
                Iterator<BuiltinWallpapers.WallpaperSpec> iterator = BuiltinWallpapers.builtins.iterator();
                while (iterator.hasNext()) {
                    BuiltinWallpapers.WallpaperSpec item = iterator.next();
                    // The prefix is stripped before comparing, so "builtin:abc" matches a spec
                    // whose key is "abc". The loop stops at the first match.
                    if (Intrinsics.areEqual(item.key, StringsKt.removePrefix(str2, "builtin:"))) {
                        match = item;
                        break;
                    }
                }
                // A missing spec and a spec with a null title both fall back to the generic
                // built-in label.
                if (match == null || (builtinWallpaperName = match.title) == null) {
                    builtinWallpaperName = "内置壁纸";
                }
            } else {
                // Takes the text after the last '/', so "/sdcard/pics/a.jpg" yields "a.jpg". A
                // path without '/' is used whole, because the path itself is passed as the
                // default.
                builtinWallpaperName = StringsKt.substringAfterLast(str2, '/', str2);
            }
            // The name and the motion label are joined with " · ", for example "a.jpg · " followed
            // by the label.
            str = builtinWallpaperName + " · " + settings.motion.label;
        }
        String str3 = str;
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity.addSettingRow(settingsActivity, linearLayout, R.drawable.ic_wallpaper, "壁纸与 3D", str3, null, null, new OpenWallpaperSettingAction(settingsActivity), 48);
        return Unit.INSTANCE;
    }
}
