/*
 * On click, stops playback through the player controller obtained from the application, then
 * finishes the main activity.
 */
package mine.home;

import android.app.Application;
import android.view.View;

import app.player.AppEntryPoint;
import app.player.PlayerControllerImpl;
import me.brinobex.music.main.MainActivity;

public final class ExitClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Application application = mainActivity.getApplication();
        ((PlayerControllerImpl) AppEntryPoint.getPlayerController(application)).stopPlayer();
        mainActivity.finish();
    }

    public ExitClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
