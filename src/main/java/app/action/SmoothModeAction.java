package app.action;

import android.app.Activity;
import app.wallpaper.QualitySheet;
import app.wallpaper.RenderQualityManager;

/**
 * Applies the smooth render mode first, so the callback runs after the change.
 */
public final class SmoothModeAction implements vb.a_2 {
    public final Activity activity;
    public final vb.a_2 callback;

    public SmoothModeAction(Activity activity, vb.a_2 function0) {
        this.activity = activity;
        this.callback = function0;
    }

    @Override
    public final Object a() {
        RenderQualityManager.applyRenderMode(this.activity, QualitySheet.Smooth);
        this.callback.a();
        return hb.t_2.a;
    }
}
