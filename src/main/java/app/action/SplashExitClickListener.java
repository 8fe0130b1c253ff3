/*
 * Splash-screen click handler that calls finishAffinity. That finishes the splash activity and the
 * activities directly below it in the task that share its affinity.
 */
package app.action;

import android.view.View;
import me.brinobex.music.main.SplashActivity;

public final class SplashExitClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashExitClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity splashActivity = this.activity;
        splashActivity.finishAffinity();
    }
}
