package app.home;

import android.net.Uri;
import android.view.View;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;

public final class SquareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SquareClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // kind 0 treats target as a HomeFragment and opens the square route; otherwise target must
        // be an o8.q_2. A wrong pairing throws ClassCastException on click.
        if (this.kind == 0) {
            HomeFragment fragment = (HomeFragment) this.target;
            RouterConfig config = Router.instance;
            RouteRequest.Builder req = Router.requestBuilder(fragment.d0());
            req.uri = Uri.parse("/playlist/square");
            req.navigate();
        } else {
            ((o8.q_2) this.target).t();
        }
    }
}
