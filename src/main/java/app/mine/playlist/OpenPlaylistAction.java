/*
 * Opens the detail page of a user playlist through the app router. It puts the playlist ID and,
 * when known, its name into the route's intent.
 */
package app.mine.playlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Intent;
import android.net.Uri;

import app.router.Router;
import app.router.RouteRequest;
import app.router.RouterConfig;

/** 打开自建歌单详情页。 */
public final class OpenPlaylistAction implements Function0 {
    public final PlatformImportFragment fragment;
    public final long playlistId;
    public final String name;

    /**
     * currentPlaylistName may be null, in which case no name extra is sent.
     */
    public OpenPlaylistAction(PlatformImportFragment fragment, long playlistId, String currentPlaylistName) {
        this.fragment = fragment;
        this.playlistId = playlistId;
        this.name = currentPlaylistName;
    }

    @Override
    public final Object invoke() {
        RouterConfig routerConfig = Router.instance;
        RouteRequest.Builder requestBuilder = Router.requestBuilder(this.fragment.requireContext());
        // The route path is set before the extras are added, and dispatch runs last, after every
        // extra is in place.
        requestBuilder.uri = Uri.parse("/my_playlist/detail");
        Intent intent = requestBuilder.intent;
        intent.putExtra("playlistId", this.playlistId);
        String name = this.name;
        // The name extra is left out when null, so the detail page falls back to its own default
        // title.
        if (name != null) {
            intent.putExtra("name", name);
        }
        // Needs an attached fragment, because the builder was made from requireContext(), which
        // throws IllegalStateException once the fragment is detached.
        requestBuilder.dispatch();
        return Unit.INSTANCE;
    }
}
