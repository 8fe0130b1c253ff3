package app.action;

import android.view.View;

import me.brinobex.music.main.SettingsActivity;

/**
 * Re-renders the settings backdrop when the body frame changes size, so the blurred crop always
 * matches the frame.
 */
public final class SourceMappings implements View.OnLayoutChangeListener {
    public final SettingsActivity activity;

    public SourceMappings(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            SettingsActivity.Companion.refreshBackdrop(this.activity);
        }
    }
}
