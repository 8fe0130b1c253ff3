/*
 * Handles results passed to a one-argument callback, with kind choosing both the target screen and
 * what the argument means. Kinds 0 and 1 receive a CommonResult from a cover load and, only on
 * success with data, set that bitmap as the flowing background of the folia or the standard
 * playing activity. Any other kind receives a string and posts a DeferredAction for the account
 * fragment to its root view, so that work runs later from the view's message queue and not inside
 * this callback.
 */
package app.adapter;

import android.graphics.Bitmap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.animation.PathInterpolator;

import account.ui.AccountFragment;
import top.wangchenyan.common.model.CommonResult;
import app.task.DeferredAction;
import me.brinobex.music.main.playing.FoliaPlayingActivity;
import me.brinobex.music.main.playing.PlayingActivity;
import me.brinobex.music.widget.FlowBackgroundView;

public final class CoverBackgroundConsumer implements Function1 {
    public final int kind;

    public final Object target;

    public CoverBackgroundConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FoliaPlayingActivity foliaActivity = (FoliaPlayingActivity) this.target;
                CommonResult it = (CommonResult) obj;
                PathInterpolator foliaInterpolator = FoliaPlayingActivity.interpolator;
                // A failed or empty result leaves the current background unchanged.
                if (it.isSuccessWithData()) {
                    FlowBackgroundView flowBackgroundView = foliaActivity.getBinding().flowBg;
                    Object cover = it.getData();
                    // The data is cast to Bitmap, so the loader must deliver a bitmap.
                    flowBackgroundView.setCover((Bitmap) cover);
                }
                return Unit.INSTANCE;
            case 1:
                PlayingActivity playingActivity = (PlayingActivity) this.target;
                CommonResult result = (CommonResult) obj;
                PathInterpolator interpolator = PlayingActivity.pathInterpolator;
                if (result.isSuccessWithData()) {
                    FlowBackgroundView backgroundView = playingActivity.getBinding().flowBg;
                    Object bitmap = result.getData();
                    backgroundView.setCover((Bitmap) bitmap);
                }
                return Unit.INSTANCE;
            default:
                AccountFragment fragment = (AccountFragment) this.target;
                String text = (String) obj;
                // The fragment and the text are both handed to the posted action.
                fragment.getBinding().getRoot().post(new DeferredAction(fragment, 2, text));
                return Unit.INSTANCE;
        }
    }
}
