/*
 * Keeps the app's wallpaper settings in one process-wide MutableStateFlow. The static initializer
 * loads it once from AppSettings properties 66 to 85 and decodes them into a WallpaperSettings
 * value. saveSettings is the write path: it ignores unchanged values, writes every field back to
 * the same properties, publishes the new value, adjusts AppCompat night mode when the text mode
 * changes, and then refreshes wallpapers and calls listeners. Media type is stored as 0 or 1, text
 * mode by its id and motion by its ordinal, so the read and write sides must keep these encodings
 * matched.
 */
package me.brinobex.music.theme;

import app.appearance.NightModeSettings;

import app.settings.AppSettings;

import app.wallpaper.MediaType;
import app.wallpaper.WallpaperManager;
import app.wallpaper.WallpaperSettings;

import kotlin.collections.CollectionsKt;

import kotlin.enums.EnumEntries;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Iterator;

public final class ThemeStore {
    /**
     * Holds the current WallpaperSettings; getSettings returns its value.
     */
    public static final MutableStateFlow settingsHolder;
    /**
     * A public, unsynchronized list; saveSettings iterates over a copy of it, so a listener can
     * remove itself during its callback without a ConcurrentModificationException.
     */
    public static final ArrayList listeners;

    static {
        Object defaults = WallpaperSettings.DEFAULT;
        AppSettings appSettings = AppSettings.INSTANCE;
        // Each setting is read through its property descriptor at a fixed index, and these indexes
        // must match the ones saveSettings writes to.
        boolean wallpaperEnabled = AppSettings.wallpaperEnabled.read(appSettings, AppSettings.PROPERTIES[66]).booleanValue();
        String wallpaperPath = AppSettings.wallpaperPath.read(appSettings, AppSettings.PROPERTIES[67]);
        // Only a stored 1 decodes to Video; any other value, including an unexpected 2, decodes to
        // Image.
        MediaType mediaType = AppSettings.wallpaperMediaType.read(appSettings, AppSettings.PROPERTIES[68]).intValue() == 1 ? MediaType.Video : MediaType.Image;
        int wallpaperBlur = AppSettings.wallpaperBlur.read(appSettings, AppSettings.PROPERTIES[69]);
        int wallpaperOpacity = AppSettings.wallpaperOpacity.read(appSettings, AppSettings.PROPERTIES[70]).intValue();
        int wallpaperMaskAlpha = AppSettings.wallpaperMaskAlpha.read(appSettings, AppSettings.PROPERTIES[71]);
        int wallpaperScale = AppSettings.wallpaperScale.read(appSettings, AppSettings.PROPERTIES[72]);
        int wallpaperTranslateX = AppSettings.wallpaperTranslateX.read(appSettings, AppSettings.PROPERTIES[73]);
        int wallpaperTranslateY = AppSettings.wallpaperTranslateY.read(appSettings, AppSettings.PROPERTIES[74]);
        int wallpaperLandscapeScale = AppSettings.wallpaperLandscapeScale.read(appSettings, AppSettings.PROPERTIES[75]);
        int wallpaperLandscapeTranslateX = AppSettings.wallpaperLandscapeTranslateX.read(appSettings, AppSettings.PROPERTIES[76]);
        int wallpaperLandscapeTranslateY = AppSettings.wallpaperLandscapeTranslateY.read(appSettings, AppSettings.PROPERTIES[77]);
        int textModeInt = AppSettings.wallpaperTextMode.read(appSettings, AppSettings.PROPERTIES[78]);
        TextMode.Companion.getClass();
        // Linear search of TextMode.ALL for the entry whose id equals the stored int; if no entry
        // has that id, the loop ends with null and Follow is used.
        Iterator iterator = TextMode.ALL.iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (((TextMode) found).id != textModeInt);
        TextMode textMode = (TextMode) found;
        if (textMode == null) {
            textMode = TextMode.Follow;
        }

        int wallpaperWidgetAlpha = AppSettings.wallpaperWidgetAlpha.read(appSettings, AppSettings.PROPERTIES[79]);
        int wallpaperMotion = AppSettings.wallpaperMotion.read(appSettings, AppSettings.PROPERTIES[80]);
        MotionMode.Companion.getClass();
        EnumEntries motionEntries = MotionMode.entries;
        // Motion is stored as an ordinal, and any value outside the entries' range, such as -1 or
        // entries.size(), falls back to Off instead of throwing.
        MotionMode motionMode = wallpaperMotion >= 0 && wallpaperMotion < motionEntries.size() ? (MotionMode) motionEntries.get(wallpaperMotion) : MotionMode.Off;

        int wallpaperDepth = AppSettings.wallpaperDepth.read(appSettings, AppSettings.PROPERTIES[81]);
        int wallpaperHorizon = AppSettings.wallpaperHorizon.read(appSettings, AppSettings.PROPERTIES[82]);
        int wallpaperFarBlur = AppSettings.wallpaperFarBlur.read(appSettings, AppSettings.PROPERTIES[83]);
        int wallpaperSmooth = AppSettings.wallpaperSmooth.read(appSettings, AppSettings.PROPERTIES[84]);
        boolean wallpaperDesktop = AppSettings.wallpaperDesktop.read(appSettings, AppSettings.PROPERTIES[85]);
        // The arguments are positional, so their order must follow the WallpaperSettings
        // constructor exactly.
        WallpaperSettings wallpaperSettings = new WallpaperSettings(wallpaperEnabled, wallpaperPath, mediaType, wallpaperBlur, wallpaperOpacity, wallpaperMaskAlpha, wallpaperScale, wallpaperTranslateX, wallpaperTranslateY,
                wallpaperLandscapeScale, wallpaperLandscapeTranslateX, wallpaperLandscapeTranslateY, textMode, wallpaperWidgetAlpha, motionMode, wallpaperDepth, wallpaperHorizon, wallpaperFarBlur, wallpaperSmooth, wallpaperDesktop);
        settingsHolder = StateFlowKt.MutableStateFlow(wallpaperSettings);
        listeners = new ArrayList<>();
    }

    public static WallpaperSettings getSettings() {
        return (WallpaperSettings) settingsHolder.getValue();
    }

    public static void saveSettings(WallpaperSettings newSettings) {
        // getClass() serves as the null check, throwing NullPointerException on a null argument
        // before anything is written.
        newSettings.getClass();
        TextMode newTextMode = newSettings.textMode;
        MutableStateFlow state = settingsHolder;

        WallpaperSettings currentSettings = (WallpaperSettings) state.getValue();
        // Equal values return early, so an unchanged save writes nothing, leaves night mode alone
        // and neither refreshes wallpapers nor notifies listeners.
        if (Intrinsics.areEqual(currentSettings, newSettings)) {
            return;
        }

        AppSettings appSettings = AppSettings.INSTANCE;
        AppSettings.wallpaperEnabled.write(appSettings, AppSettings.PROPERTIES[66], newSettings.enabled);
        AppSettings.wallpaperPath.write(appSettings, AppSettings.PROPERTIES[67], newSettings.path);
        MediaType mediaType = newSettings.mediaType;
        // Video is written as 1 and Image as 0, matching the decoding in the static initializer.
        AppSettings.wallpaperMediaType.write(appSettings, AppSettings.PROPERTIES[68],
                mediaType == MediaType.Video ? 1 : 0);
        AppSettings.wallpaperBlur.write(appSettings, AppSettings.PROPERTIES[69], newSettings.blur);
        AppSettings.wallpaperOpacity.write(appSettings, AppSettings.PROPERTIES[70], newSettings.opacity);
        AppSettings.wallpaperMaskAlpha.write(appSettings, AppSettings.PROPERTIES[71], newSettings.maskAlpha);
        AppSettings.wallpaperScale.write(appSettings, AppSettings.PROPERTIES[72], newSettings.scale);
        AppSettings.wallpaperTranslateX.write(appSettings, AppSettings.PROPERTIES[73], newSettings.translateX);
        AppSettings.wallpaperTranslateY.write(appSettings, AppSettings.PROPERTIES[74], newSettings.translateY);
        AppSettings.wallpaperLandscapeScale.write(appSettings, AppSettings.PROPERTIES[75], newSettings.landscapeScale);
        AppSettings.wallpaperLandscapeTranslateX.write(appSettings, AppSettings.PROPERTIES[76], newSettings.landscapeTranslateX);
        AppSettings.wallpaperLandscapeTranslateY.write(appSettings, AppSettings.PROPERTIES[77], newSettings.landscapeTranslateY);
        AppSettings.wallpaperTextMode.write(appSettings, AppSettings.PROPERTIES[78], newTextMode.id);
        AppSettings.wallpaperWidgetAlpha.write(appSettings, AppSettings.PROPERTIES[79], newSettings.widgetAlpha);
        // Motion is persisted by ordinal, so reordering MotionMode entries would change the
        // meaning of values already saved.
        AppSettings.wallpaperMotion.write(appSettings, AppSettings.PROPERTIES[80], newSettings.motion.ordinal());
        AppSettings.wallpaperDepth.write(appSettings, AppSettings.PROPERTIES[81], newSettings.depth);
        AppSettings.wallpaperHorizon.write(appSettings, AppSettings.PROPERTIES[82], newSettings.horizon);
        AppSettings.wallpaperFarBlur.write(appSettings, AppSettings.PROPERTIES[83], newSettings.farBlur);
        AppSettings.wallpaperSmooth.write(appSettings, AppSettings.PROPERTIES[84], newSettings.smooth);
        AppSettings.wallpaperDesktop.write(appSettings, AppSettings.PROPERTIES[85], newSettings.desktop);

        // The flow is updated only after every property has been written.
        state.setValue(newSettings);

        // currentSettings is the value from before setValue, so night mode is touched only when
        // the text mode actually changes.
        if (currentSettings.textMode != newTextMode) {
            Integer theme = null;
            // Ordinal 0 leaves theme null, meaning follow the app setting; ordinal 1 forces
            // AppCompat mode 2 (night) and ordinal 2 forces mode 1 (not night); any other ordinal
            // throws.
            switch (newTextMode.ordinal()) {
                case 0:
                    break;
                case 1:
                    theme = 2;
                    break;
                case 2:
                    theme = 1;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            if (theme != null) {
                AppCompatDelegate.setDefaultNightMode(theme);
            } else {
                // Following the wallpaper: restore the app's own night mode setting if it differs
                int mode = AppCompatDelegate.getDefaultNightMode();
                String darkMode = appSettings.getDarkMode();
                boolean isLight = darkMode.equals("1");
                NightModeSettings.Mode followSystem = NightModeSettings.Mode.FollowSystem.INSTANCE;
                NightModeSettings.Mode dark = NightModeSettings.Mode.Dark.INSTANCE;
                NightModeSettings.Mode light = NightModeSettings.Mode.Light.INSTANCE;
                // The dark-mode string "1" maps to Light, "2" maps to Dark and anything else maps
                // to FollowSystem; the mode is set only when it differs, because
                // setDefaultNightMode can recreate running activities.
                if (mode != (isLight ? light : darkMode.equals("2") ? dark : followSystem).nightMode) {
                    // The setting is read again and the same mapping is repeated to choose the
                    // mode to apply.
                    String darkMode2 = appSettings.getDarkMode();
                    NightModeSettings.Mode target = followSystem;
                    if (darkMode2.equals("1")) {
                        target = light;
                    } else if (darkMode2.equals("2")) {
                        target = dark;
                    }
                    AppCompatDelegate.setDefaultNightMode(target.nightMode);
                }
            }
        }

        // This runs after the new value has been both persisted and published.
        WallpaperManager.refreshAll();

        // Listeners are called synchronously on the thread that called saveSettings, after the
        // refresh.
        Iterator iterator = CollectionsKt.toList(listeners).iterator();
        while (iterator.hasNext()) {
            ((SettingsListener) iterator.next()).onSettingsChanged(
                    newSettings
            );
        }
    }

    public interface SettingsListener {
        void onSettingsChanged(WallpaperSettings settings);
    }

}
