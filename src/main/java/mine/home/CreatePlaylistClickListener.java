/*
 * Opens a text-input dialog titled "新建歌单" (new playlist); the entered text goes to a
 * TextInputCallback wrapping a SettingChangeHandler of kind 1 bound to the fragment.
 */
package mine.home;

import android.content.Context;
import android.view.View;

import app.adapter.SettingChangeHandler;
import callbacks.TextInputCallback;
import dialog.DialogHelper;

public final class CreatePlaylistClickListener implements View.OnClickListener {
    public final mine.home.MineFragment MineFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MineFragment mineFragment = this.MineFragment;
        // requireContext throws if the fragment is no longer attached when the click arrives.
        Context context = mineFragment.requireContext();
        SettingChangeHandler handler = new SettingChangeHandler(1, mineFragment);
        DialogHelper.showInputDialog(context, "新建歌单", null, new TextInputCallback(handler), 120);
    }

    public CreatePlaylistClickListener(MineFragment mineFragment) {
        this.MineFragment = mineFragment;
    }
}
