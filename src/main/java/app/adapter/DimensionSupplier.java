package app.adapter;

import android.view.animation.PathInterpolator;

import app.util.DimensionUtils;
import me.brinobex.music.main.playing.PlayingActivity;

public final class DimensionSupplier implements vb.a_2 {
    @Override
    public final Object a() {
        PathInterpolator pathInterpolator = PlayingActivity.slideInInterpolator;
        // Returns DimensionUtils.dp(24f) boxed as a Float, recomputed on every call.
        return Float.valueOf(DimensionUtils.dp(24.0f));
    }
}
