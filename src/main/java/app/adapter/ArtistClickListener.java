/*
 * Handles one click in one of two ways, chosen by mode. Mode 0 moves a FoliaPlayingActivity's
 * player to the next play mode and shows that mode's label. Every other mode opens the
 * "/artist/all" route from a HomeFragment. target is cast to the type its mode expects, so a
 * mismatched pair throws ClassCastException on the first click.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.animation.PathInterpolator;

import app.diagnostics.Diagnostics;
import app.player.PlayMode;
import app.player.PlayerControllerImpl;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import me.brinobex.music.main.playing.FoliaPlayingActivity;
import app.home.HomeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ArtistClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ArtistClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                FoliaPlayingActivity foliaPlayingActivity = (FoliaPlayingActivity) obj;
                PathInterpolator pathInterpolator = FoliaPlayingActivity.interpolator;
                // Reads the current mode from the controller's playModeFlow. The next statement
                // maps Sequential to Shuffle, Shuffle to RepeatOne and RepeatOne back to
                // Sequential.
                PlayMode playingImageState = (PlayMode) ((PlayerControllerImpl) foliaPlayingActivity.getController()).playModeFlow.getValue();
                // Cycles cover -> lyric -> background -> cover
                PlayMode next = Intrinsics.areEqual(playingImageState, PlayMode.Sequential.INSTANCE) ? PlayMode.Shuffle.INSTANCE : Intrinsics.areEqual(playingImageState, PlayMode.Shuffle.INSTANCE) ? PlayMode.RepeatOne.INSTANCE : Intrinsics.areEqual(playingImageState, PlayMode.RepeatOne.INSTANCE) ? PlayMode.Sequential.INSTANCE : null;
                if (next == null) {
                    // next is null only when the current mode is none of the three, so the mode is
                    // left unchanged.
                    Diagnostics.report();
                    break;
                } else {
                    // The toast shows the new mode's label before the controller switches to it.
                    com.blankj.utilcode.util.ToastUtils.showShort(next.getLabel());
                    ((PlayerControllerImpl) foliaPlayingActivity.getController()).setPlayMode(next);
                    break;
                }
            default:
                HomeFragment homeFragment = (HomeFragment) obj;
                RouterConfig routerConfig = Router.instance;
                Context context = homeFragment.requireContext();
                RouteRequest.Builder builder = Router.requestBuilder(context);
                builder.uri = Uri.parse("/artist/all");
                builder.dispatch();
                break;
        }
    }
}
