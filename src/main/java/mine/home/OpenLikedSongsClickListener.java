/*
 * On click, navigates to "/like_song" through MineFragment.openUri.
 */
package mine.home;

import android.view.View;

public final class OpenLikedSongsClickListener implements View.OnClickListener {
    public final mine.home.MineFragment MineFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.MineFragment.openUri("/like_song");
    }

    public OpenLikedSongsClickListener(MineFragment mineFragment) {
        this.MineFragment = mineFragment;
    }
}
