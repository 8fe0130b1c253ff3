package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import app.player.PlayerControllerImpl;
import app.player.PlayingImageState;
import com.blankj.utilcode.util.ToastUtils;
import diagnostics.Diagnostics;
import kotlin.jvm.internal.Intrinsics;
import me.brinobex.music.main.playing.PlayingActivity;
import mine.home.MineFragment;

/**
 * Action 0 cycles the play mode of a PlayingActivity. Any other action opens the liked-songs route
 * from a MineFragment.
 */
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
                PlayingImageState playingImageState = (PlayingImageState) ((PlayerControllerImpl) playingActivity.getPlayerController()).playModeFlow.getValue();
                PlayingImageState cover;
                // Cycles Cover -> Lyric -> Plain -> Cover
                if (Intrinsics.areEqual(playingImageState, PlayingImageState.Cover.INSTANCE)) {
                    cover = PlayingImageState.Lyric.INSTANCE;
                } else if (Intrinsics.areEqual(playingImageState, PlayingImageState.Lyric.INSTANCE)) {
                    cover = PlayingImageState.Plain.INSTANCE;
                } else if (Intrinsics.areEqual(playingImageState, PlayingImageState.Plain.INSTANCE)) {
                    cover = PlayingImageState.Cover.INSTANCE;
                } else {
                    // A state outside the three known ones is logged and left unchanged, with no
                    // toast and no mode switch.
                    Diagnostics.logUnknownState();
                    return;
                }
                // The toast shows the new mode's label, and then the controller is switched to
                // that mode.
                ToastUtils.showShort(cover.label);
                ((PlayerControllerImpl) playingActivity.getPlayerController()).setPlayMode(cover);
                return;
            default:
                MineFragment mineFragment = (MineFragment) this.target;
                mineFragment.openUri("/like_song");
                return;
        }
    }
}
