/*
 * Applies the Rich QualitySheet render mode for the activity and then runs the callback, so the
 * callback runs only after applyRenderMode returns. EffectDialogLauncher uses it for its second
 * option.
 */
package app.action;

import android.app.Activity;
import app.wallpaper.QualitySheet;
import app.wallpaper.RenderQualityManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RichModeAction implements Function0 {
    public final Activity activity;
    public final Function0 callback;

    public RichModeAction(Activity activity, Function0 function0) {
        this.activity = activity;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        RenderQualityManager.applyRenderMode(this.activity, QualitySheet.Rich);
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
