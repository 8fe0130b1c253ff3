/*
 * Click listener with two behaviours. Action 0 advances a PlayingActivity's play mode to the next
 * of three modes, shows the new mode's label in a short toast and applies it. Any other value
 * makes a MineFragment open the /like_song route.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import app.player.PlayerControllerImpl;
import app.player.PlayMode;
import com.blankj.utilcode.util.ToastUtils;
import app.diagnostics.Diagnostics;
import kotlin.jvm.internal.Intrinsics;
import me.brinobex.music.main.playing.PlayingActivity;
import mine.home.MineFragment;

public final class PlayingLikeClick implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PlayingLikeClick(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PlayingActivity playingActivity = (PlayingActivity) this.target;
                PathInterpolator interpolator = PlayingActivity.INTERPOLATOR;
                // Reads the current mode from the controller's playModeFlow and casts it to
                // PlayMode. The mode order is Sequential to Shuffle to RepeatOne, and back to
                // Sequential.
                PlayMode playingImageState = (PlayMode) ((PlayerControllerImpl) playingActivity.getPlayerController()).playModeFlow.getValue();
                PlayMode cover;
                // Cycles Cover -> Lyric -> Plain -> Cover
                if (Intrinsics.areEqual(playingImageState, PlayMode.Sequential.INSTANCE)) {
                    cover = PlayMode.Shuffle.INSTANCE;
                } else if (Intrinsics.areEqual(playingImageState, PlayMode.Shuffle.INSTANCE)) {
                    cover = PlayMode.RepeatOne.INSTANCE;
                } else if (Intrinsics.areEqual(playingImageState, PlayMode.RepeatOne.INSTANCE)) {
                    cover = PlayMode.Sequential.INSTANCE;
                } else {
                    // Any mode outside the three handled ones is reported. The method then returns
                    // with no toast and no mode change.
                    Diagnostics.report();
                    return;
                }
                // The toast shows the new mode's label before setPlayMode applies it. For example,
                // from Shuffle it shows RepeatOne's label and sets RepeatOne.
                ToastUtils.showShort(cover.getLabel());
                ((PlayerControllerImpl) playingActivity.getPlayerController()).setPlayMode(cover);
                return;
            default:
                MineFragment mineFragment = (MineFragment) this.target;
                mineFragment.openUri("/like_song");
                return;
        }
    }
}
