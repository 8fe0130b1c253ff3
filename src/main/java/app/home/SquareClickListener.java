/*
 * Click listener whose behaviour depends on kind. Kind 0 treats target as a HomeFragment and
 * routes its activity to "/playlist/square". Any other kind casts target to Runnable and runs it.
 */
package app.home;

import android.net.Uri;
import android.view.View;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;

public final class SquareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match kind, or onClick throws ClassCastException.
     */
    public SquareClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 selects the route; every other value, such as 1 or -1, takes the Runnable path.
        if (this.kind == 0) {
            HomeFragment fragment = (HomeFragment) this.target;
            RouterConfig config = Router.instance;
            RouteRequest.Builder req = Router.requestBuilder(fragment.requireActivity());
            req.uri = Uri.parse("/playlist/square");
            req.dispatch();
        } else {
            // The target of this kind was a material text-field end-icon delegate, not reachable from here.
            ((Runnable) this.target).run();
        }
    }
}
