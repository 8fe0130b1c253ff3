/*
 * When an artist is chosen, opens the "/search" route from the fragment's activity and passes the
 * artist's name as the keywords extra.
 */
package app.discover.artist;

import android.net.Uri;

import app.lx.LxArtist;

import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchNavigator implements Function1 {
    public final SearchFragment fragment;

    public SearchNavigator(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        LxArtist lxArtist = (LxArtist) obj;
        RouterConfig routerConfig = Router.getRouter();
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the row is clicked.
        RouteRequest.Builder requestBuilder = Router.requestBuilder(this.fragment.requireActivity());
        requestBuilder.uri = Uri.parse("/search");
        String str = lxArtist.name;
        // A null name still dispatches the route, just without a keywords extra.
        if (str != null) {
            requestBuilder.intent.putExtra("keywords", str);
        }
        requestBuilder.dispatch();
        return Unit.INSTANCE;
    }
}
