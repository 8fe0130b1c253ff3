/*
 * Splash-screen click handler that calls startVerify on the activity; the clicked view is ignored.
 */
package app.action;

import android.view.View;
import me.brinobex.music.main.SplashActivity;

public final class SplashStartClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashStartClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startVerify();
    }
}
