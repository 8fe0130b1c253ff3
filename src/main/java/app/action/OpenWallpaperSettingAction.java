/*
 * Navigates to the "/wallpaper" route from the settings screen by building a Router request for
 * the SettingsActivity and dispatching it. WallpaperSettingItemBinder attaches it as the wallpaper
 * row's action.
 */
package app.action;

import android.net.Uri;
import app.router.RouteRequest;
import app.router.Router;
import me.brinobex.music.main.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenWallpaperSettingAction implements Function0 {

    public final SettingsActivity activity;

    public OpenWallpaperSettingAction(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke() {
        RouteRequest.Builder builder = Router.requestBuilder(this.activity);
        builder.uri = Uri.parse("/wallpaper");
        builder.dispatch();
        return Unit.INSTANCE;
    }
}
