/*
 * Handles clicks for two screens with one listener, using the kind passed to the constructor to
 * choose the behavior and casting the stored target to match. Kind 0 hides the lyric panel of the
 * standard playing activity. Any other kind opens the account route, starting from the activity
 * that hosts the mine fragment.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;
import android.view.animation.PathInterpolator;

import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import me.brinobex.music.main.playing.PlayingActivity;
import mine.home.MineFragment;
import androidx.fragment.app.Fragment;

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
                activity.hideLyricPanel();
                return;
            default:
                // Any kind other than 0 expects a MineFragment target, so a target of another type
                // throws ClassCastException here.
                Fragment fragment = (MineFragment) obj;
                RouterConfig config = Router.instance;
                RouteRequest.Builder request = Router.requestBuilder(fragment.requireActivity());
                request.uri = Uri.parse("/account");
                request.dispatch();
                return;
        }
    }
}
