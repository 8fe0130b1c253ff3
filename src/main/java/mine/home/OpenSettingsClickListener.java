/*
 * On click, navigates to "/settings" through MineFragment.openUri.
 */
package mine.home;

import android.view.View;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final mine.home.MineFragment MineFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.MineFragment.openUri("/settings");
    }

    public OpenSettingsClickListener(MineFragment mineFragment) {
        this.MineFragment = mineFragment;
    }
}
