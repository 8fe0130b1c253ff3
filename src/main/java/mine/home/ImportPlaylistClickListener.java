/*
 * On click, builds a router request from the fragment's context with the URI "/playlist/import"
 * and dispatches it with no extras.
 */
package mine.home;

import android.net.Uri;
import android.view.View;

import app.router.RouteRequest;
import app.router.Router;

public final class ImportPlaylistClickListener implements View.OnClickListener {
    public final mine.home.MineFragment MineFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MineFragment mineFragment = this.MineFragment;
        // requireContext throws if the fragment is detached at click time.
        RouteRequest.Builder builder = Router.requestBuilder(mineFragment.requireContext());
        builder.uri = Uri.parse("/playlist/import");
        builder.dispatch();
    }

    public ImportPlaylistClickListener(MineFragment mineFragment) {
        this.MineFragment = mineFragment;
    }
}
