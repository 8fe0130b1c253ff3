/*
 * Handles a click according to mode. Mode 0 performs back navigation on a PlayingActivity. Any
 * other mode shows an AccountFragment confirmation dialog about merging cloud playlists, plugins
 * and likes into local data. The dialog receives a CloudRestoreAction for that fragment.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

import account.ui.AccountFragment;
import account.ui.CloudRestoreAction;
import dialog.DialogHelper;
import me.brinobex.music.main.playing.PlayingActivity;

public final class RestoreCloudClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public RestoreCloudClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                PlayingActivity activity = (PlayingActivity) obj;
                PathInterpolator pathInterpolator = PlayingActivity.slideInInterpolator;
                activity.onBackPressed();
                break;
            default:
                AccountFragment fragment = (AccountFragment) obj;
                // Skipped while syncInfoShown is set, the flag that PlaylistSyncClickListener
                // raises when it starts an upload, so a restore cannot be offered during it.
                if (!fragment.syncInfoShown) {
                    Context context = fragment.requireContext();
                    // The fragment must be attached, because requireContext throws
                    // IllegalStateException otherwise.
                    DialogHelper.showConfirmDialog(context, "从云端恢复", "把云端的歌单、插件、收藏（喜欢）合并到本机：同名歌单合并，已有的歌曲不会重复添加。", "开始恢复", new CloudRestoreAction(fragment), 16);
                    break;
                }
                break;
        }
    }
}
