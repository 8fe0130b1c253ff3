/*
 * Handles the result of loading a wallpaper bitmap for the settings screen. A failed CommonResult
 * clears the backdrop by passing null to applyBackdrop. A successful one hands the bitmap and the
 * source path to a new BackdropRefreshJob and starts it.
 */
package app.action;

import android.graphics.Bitmap;
import top.wangchenyan.common.model.CommonResult;
import me.brinobex.music.main.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class WallpaperBitmapHandler implements Function1 {
    public final SettingsActivity activity;
    public final String sourcePath;

    public WallpaperBitmapHandler(SettingsActivity settingsActivity, String str) {
        this.activity = settingsActivity;
        this.sourcePath = str;
    }

    @Override
    public final Object invoke(Object obj) {
        CommonResult result = (CommonResult) obj;
        SettingsActivity settingsActivity = this.activity;
        String str = null;
        if (!result.isSuccess()) {
            // The early return keeps the failed case away from getData and the job below.
            settingsActivity.applyBackdrop(null);
            return Unit.INSTANCE;
        }
        // On success, the payload is cast to Bitmap, and sourcePath is forwarded unchanged
        // alongside it.
        Bitmap bitmap = (Bitmap) result.getData();
        new BackdropRefreshJob(settingsActivity, bitmap, this.sourcePath).start();
        return Unit.INSTANCE;
    }
}
