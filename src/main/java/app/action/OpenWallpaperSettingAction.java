package app.action;

import android.net.Uri;
import app.router.RouteRequest;
import app.router.Router;
import me.brinobex.music.main.SettingsActivity;

/**
 * Opens the same "/wallpaper" route, started from the SettingsActivity row.
 */
public final class OpenWallpaperSettingAction implements vb.a_2 {

    public final SettingsActivity activity;

    public OpenWallpaperSettingAction(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final Object a() {
        RouteRequest.Builder builder = Router.requestBuilder(this.activity);
        builder.uri = Uri.parse("/wallpaper");
        builder.open();
        return hb.t_2.a;
    }
}
