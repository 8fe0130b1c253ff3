/*
 * On click, starts AboutActivity with an explicit intent built from the fragment's context.
 */
package mine.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.brinobex.music.main.AboutActivity;

public final class OpenAboutClickListener implements View.OnClickListener {
    public final mine.home.MineFragment MineFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MineFragment mineFragment = this.MineFragment;
        // requireContext throws IllegalStateException if the fragment is detached at click time.
        Context context = mineFragment.requireContext();
        mineFragment.startActivity(new Intent(context, AboutActivity.class));
    }

    public OpenAboutClickListener(MineFragment mineFragment) {
        this.MineFragment = mineFragment;
    }
}
