package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import me.brinobex.music.main.playing.FoliaPlayingActivity;

/**
 * Applies the window insets as padding on the insets container and stores the top and bottom
 * values on the activity.
 */
public final class PaddingUpdater implements vb.l_2 {

    public final FoliaPlayingActivity activity;

    public PaddingUpdater(FoliaPlayingActivity foliaPlayingActivity) {
        this.activity = foliaPlayingActivity;
    }

    @Override
    public final Object b(Object obj) {
        d1.w0_2 it = (d1.w0_2) obj;
        PathInterpolator interpolator = FoliaPlayingActivity.pathInterpolator;
        // Status bars, navigation bars and display cutout
        v0.b_2 insetValues = it.a.f(131);
        FoliaPlayingActivity activity = this.activity;
        View container = activity.getBinding().insetsContainer;
        int left = insetValues.a;
        int top = insetValues.b;
        int right = insetValues.c_4;
        int bottom = insetValues.d;
        container.setPadding(left, top, right, bottom);
        // Stored after the padding is set, so the activity holds the values that were just
        // applied.
        activity.topInset = top;
        activity.bottomInset = bottom;
        return hb.t_2.a;
    }
}
