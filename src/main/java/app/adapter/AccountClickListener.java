package app.adapter;

import android.net.Uri;
import android.view.View;
import android.view.animation.PathInterpolator;

import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import me.brinobex.music.main.playing.PlayingActivity;
import mine.home.MineFragment;

/**
 * Kind 0 expects a PlayingActivity and forwards the click to it. Any other kind expects a
 * MineFragment and opens /account.
 */
public final class AccountClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public AccountClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                PlayingActivity activity = (PlayingActivity) obj;
                PathInterpolator interpolator = PlayingActivity.pathInterpolator;
                activity.onActionClick();
                return;
            default:
                x1.j_2 fragment = (MineFragment) obj;
                RouterConfig config = Router.config;
                RouteRequest.Builder request = Router.with(fragment.d0());
                // The route is a fixed path with no query, so nothing from this screen is passed
                // along.
                request.uri = Uri.parse("/account");
                request.navigate();
                return;
        }
    }
}
