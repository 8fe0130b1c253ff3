/*
 * Applies window insets to the folia playing screen. The system bar and cutout insets become
 * padding on the content container, and the top and bottom values are also stored in the
 * activity's topInset and bottomInset fields. applyInsets forwards to invoke, so direct calls and
 * use as a Kotlin callback go through the same code.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.brinobex.music.main.playing.FoliaPlayingActivity;

public final class PaddingUpdater implements Function1 {

    public final FoliaPlayingActivity activity;

    public PaddingUpdater(FoliaPlayingActivity foliaPlayingActivity) {
        this.activity = foliaPlayingActivity;
    }

    /**
     * Called with the current root insets at setup and by the insets listener afterwards.
     */
    public final void applyInsets(WindowInsetsCompat insets) {
        invoke(insets);
    }

    @Override
    public final Object invoke(Object obj) {
        WindowInsetsCompat it = (WindowInsetsCompat) obj;
        PathInterpolator interpolator = FoliaPlayingActivity.interpolator;
        // Status bars, navigation bars and display cutout
        Insets insetValues = it.getInsets(131);
        FoliaPlayingActivity activity = this.activity;
        View container = activity.getBinding().llContent;
        int left = insetValues.left;
        int top = insetValues.top;
        int right = insetValues.right;
        int bottom = insetValues.bottom;
        // Each call replaces the earlier padding, so repeated inset changes do not add up.
        container.setPadding(left, top, right, bottom);
        activity.topInset = top;
        activity.bottomInset = bottom;
        return Unit.INSTANCE;
    }
}
