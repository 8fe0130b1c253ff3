/*
 * One click listener shared by several screens, which picks its action from kind and casts target
 * to the type that action expects. Kind 0 opens the lyric adjust panel for a Folia playing
 * activity, kind 1 opens the quality sheet of a playing activity, and kind 2 submits registration
 * input from an account fragment. Any other kind starts a batch download of a song list fragment's
 * songs. Both values are fixed at construction, so a wrong pairing only shows up as a
 * ClassCastException at click time.
 */
package app.adapter;

import kotlin.Pair;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.List;

import account.ui.AccountFragment;
import account.ui.AccountRequestTask;
import app.music.entity.SongEntity;
import app.download.BatchDownloadTask;
import app.download.StoragePermissionCallback;
import me.brinobex.music.main.playing.FoliaPlayingActivity;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import me.brinobex.music.main.playing.PlayingActivity;
import top.wangchenyan.common.permission.Permissioner;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import app.songlist.BaseSongListFragment;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                FoliaPlayingActivity foliaPlayingActivity = (FoliaPlayingActivity) obj;
                PathInterpolator interpolator = FoliaPlayingActivity.interpolator;
                view.getClass();
                // The clicked view's position gives a pair whose first value becomes anchorTop and
                // whose second becomes height in the panel's arguments.
                Pair bounds = foliaPlayingActivity.computePopupPosition(view);
                int intValue = ((Number) bounds.getFirst()).intValue();
                int intValue2 = ((Number) bounds.getSecond()).intValue();
                LyricAdjustFragment lyricAdjustFragment = new LyricAdjustFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("anchorTop", intValue);
                bundle.putInt("height", intValue2);
                bundle.putInt("mode", 1);
                lyricAdjustFragment.setArguments(bundle);
                // The "foliaPanel" tag lets the panel be found again through the activity's
                // fragment manager.
                lyricAdjustFragment.show(foliaPlayingActivity.getSupportFragmentManager(), "foliaPanel");
                return;
            case 1:
                PlayingActivity playingActivity = (PlayingActivity) obj;
                PathInterpolator slideInInterpolator = PlayingActivity.slideInInterpolator;
                playingActivity.showQualitySheet(0);
                return;
            case 2:
                AccountFragment registerFragment = (AccountFragment) obj;
                String account = String.valueOf(registerFragment.binding().etRegisterId.getText());
                String registerPassword = String.valueOf(registerFragment.binding().etRegisterPassword.getText());
                // The request is sent only when validateInput accepts the account and password.
                // Otherwise the click does nothing here.
                if (registerFragment.validateInput(account, registerPassword)) {
                    registerFragment.submit(null, new AccountRequestTask(account, registerPassword, null));
                }
                return;
            // Every kind other than 0 to 2 lands here, so kind 3 and kind 9 both expect a
            // BaseSongListFragment.
            default:
                BaseSongListFragment songs = (BaseSongListFragment) obj;
                Context context = songs.requireContext();
                // The scope comes from the fragment's view lifecycle owner, not from the fragment
                // itself, and is handed to the download task.
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(songs.getViewLifecycleOwner());
                List<SongEntity> list = songs.songs;
                list.getClass();
                BatchDownloadTask batchDownloadTask = new BatchDownloadTask(context, lifecycleScope, list);
                // On API 29 and up the task runs at once. Below that, it is wrapped in
                // StoragePermissionCallback and passed to the storage permission request instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    batchDownloadTask.invoke();
                } else {
                    Permissioner.requestStoragePermission(context, new StoragePermissionCallback(batchDownloadTask));
                }
                return;
        }
    }
}
