/*
 * Navigates from any Activity to the "/wallpaper" route. It gets a request builder from Router for
 * that activity, sets the URI on it and dispatches the request.
 */
package app.action;

import android.app.Activity;
import android.net.Uri;
import app.router.RouteRequest;
import app.router.Router;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenWallpaperPageAction implements Function0 {
    public final Activity activity;

    public OpenWallpaperPageAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        RouteRequest.Builder builder = Router.requestBuilder(this.activity);
        builder.uri = Uri.parse("/wallpaper");
        builder.dispatch();
        return Unit.INSTANCE;
    }
}
