package app.action;

import android.graphics.Bitmap;
import app.result.PluginResult;
import me.brinobex.music.main.SettingsActivity;

/**
 * Handles the wallpaper load result for the settings backdrop.
 */
public final class WallpaperBitmapHandler implements vb.l_2 {
    public final SettingsActivity activity;
    public final String sourcePath;

    public WallpaperBitmapHandler(SettingsActivity settingsActivity, String str) {
        this.activity = settingsActivity;
        this.sourcePath = str;
    }

    @Override
    public final Object b(Object obj) {
        PluginResult result = (PluginResult) obj;
        SettingsActivity settingsActivity = this.activity;
        String str = null;
        // A failed result clears the backdrop and starts no job.
        if (!result.isSuccess()) {
            settingsActivity.applyBackdrop(null);
            return hb.t_2.a;
        }
        // On success the value must be a Bitmap. It is handed to BackdropRefreshJob along with the
        // source path.
        Bitmap bitmap = (Bitmap) result.value;
        c0.m_2.c(androidx.lifecycle.s_2.b(settingsActivity), gc.u0_2.a, null, new BackdropRefreshJob(bitmap, this.sourcePath, str, settingsActivity), 2);
        return hb.t_2.a;
    }
}
