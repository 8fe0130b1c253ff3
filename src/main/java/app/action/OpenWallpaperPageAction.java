package app.action;

import android.app.Activity;
import android.net.Uri;
import app.router.RouteRequest;
import app.router.Router;

/**
 * Opens the "/wallpaper" route through the router from any activity.
 */
public final class OpenWallpaperPageAction implements vb.a_2 {
    public final Activity activity;

    public OpenWallpaperPageAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object a() {
        RouteRequest.Builder builder = Router.requestBuilder(this.activity);
        builder.uri = Uri.parse("/wallpaper");
        builder.open();
        return hb.t_2.a;
    }
}
