/*
 * Zero-argument action with three behaviours chosen by kind. Kind 0 resets a WallpaperFragment to
 * the default wallpaper settings and refreshes it. Kind 1 builds a SongListAdapter for a
 * PluginListFragment. Any other kind routes a SettingsActivity to the sound effect page.
 */
package app.wallpaper;

import android.net.Uri;
import app.plugin.ui.PluginListFragment;
import app.plugin.ui.SongListAdapter;
import app.plugin.ui.UnsubscribeConfirm;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.theme.ThemeStore;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class WallpaperAction implements Function0 {
    public final int kind;
    public final Object target;

    public WallpaperAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                WallpaperFragment wallpaperFragment = (WallpaperFragment) obj;
                MutableStateFlow settingsFlow = ThemeStore.settingsHolder;
                WallpaperSettings wallpaperSettings = WallpaperSettings.DEFAULT;
                // The defaults are saved to ThemeStore before being put on the fragment, so stored
                // and shown settings agree when the labels and preview refresh.
                ThemeStore.saveSettings(wallpaperSettings);
                wallpaperFragment.settings = wallpaperSettings;
                wallpaperFragment.refreshLabels();
                // The preview is refreshed directly instead of through saveAndRefresh, since
                // saving was done above.
                wallpaperFragment.refreshPreview();
                return Unit.INSTANCE;
            case 1:
                PluginListFragment pluginListFragment = (PluginListFragment) obj;
                // This branch returns the adapter itself rather than Unit, so a kind 1 caller gets
                // a SongListAdapter back, with a BitmapApplyCallback for the plugin list and an
                // UnsubscribeConfirm as its two callbacks.
                return new SongListAdapter(new BitmapApplyCallback(pluginListFragment), new UnsubscribeConfirm(pluginListFragment));
            default:
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                float[] fArr = SettingsActivity.BLUR_SCALES;
                RouterConfig routerConfig = Router.instance;
                RouteRequest.Builder builder = Router.requestBuilder(settingsActivity);
                // The route is given as a path-only Uri and dispatched through the builder Router
                // creates for this activity.
                builder.uri = Uri.parse("/sound_effect");
                builder.dispatch();
                return Unit.INSTANCE;
        }
    }
}
