package app.plugin.ui;

import android.net.Uri;
import android.view.View;

import app.router.RouteRequest;
import app.router.Router;

/** "帮助" of the plugin list: opens the plugin guide screen ("/plugin/guide"). */
public final class HelpClick implements View.OnClickListener {
    public HelpClick() {
    }

    @Override
    public void onClick(View view) {
        RouteRequest.Builder builder = Router.requestBuilder(view.getContext());
        builder.uri = Uri.parse("/plugin/guide");
        builder.dispatch();
    }
}
