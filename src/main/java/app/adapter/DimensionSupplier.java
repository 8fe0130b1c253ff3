/*
 * Returns 24 dp converted to pixels by SizeUtils.dp2px, boxed as a Float. It is computed on each
 * call, so the result follows the current screen density.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;

import android.view.animation.PathInterpolator;

import com.blankj.utilcode.util.SizeUtils;
import me.brinobex.music.main.playing.PlayingActivity;

public final class DimensionSupplier implements Function0 {
    @Override
    public final Object invoke() {
        PathInterpolator pathInterpolator = PlayingActivity.slideInInterpolator;
        return Float.valueOf(SizeUtils.dp2px(24.0f));
    }
}
