/*
 * Callback that opens the search screen for the SheetCoverPair passed first. It builds a router
 * request from the fragment's activity, sets the "/search" uri, adds the pair's keywords as the
 * "keywords" extra and dispatches.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.net.Uri;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import discover.home.viewmodel.SheetCoverPair;

public final class SearchNavigator implements Function2 {
    public final HomeFragment fragment;

    public SearchNavigator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        SheetCoverPair pair = (SheetCoverPair) arg1;
        RouterConfig config = Router.instance;
        RouteRequest.Builder request = Router.requestBuilder(this.fragment.requireActivity());
        request.uri = Uri.parse("/search");
        request.intent.putExtra("keywords", pair.keywords);
        // Dispatch comes last so that both the uri and the extra are on the request when it is
        // sent.
        request.dispatch();
        return Unit.INSTANCE;
    }
}
