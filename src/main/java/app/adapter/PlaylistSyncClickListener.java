/*
 * Handles a click according to mode. Mode 0 shows a PlayingActivity's lyric-adjust dialog and
 * passes the clicked view to it. Other modes start an upload to the cloud of an AccountFragment's
 * selected tabs. The fragment's syncInfoShown flag works as a busy guard that
 * RestoreCloudClickListener also checks.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.AbstractCollection;
import java.util.Set;

import account.ui.AccountFragment;
import account.ui.UploadToCloudSuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import me.brinobex.music.main.playing.PlayingActivity;

public final class PlaylistSyncClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public PlaylistSyncClickListener(int i, Object obj) {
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
                activity.showLyricAdjustDialog(view);
                break;
            default:
                AccountFragment fragment = (AccountFragment) obj;
                AbstractCollection selected = fragment.selectedTabs;
                // While syncInfoShown is true, the click is ignored, so a second tap cannot start
                // another upload.
                if (!fragment.syncInfoShown) {
                    // With nothing selected, a toast asks the user to pick content first and the
                    // flag stays false.
                    if (selected.isEmpty()) {
                        com.blankj.utilcode.util.ToastUtils.showShort("请先勾选要同步的内容");
                        break;
                    } else {
                        // The flag is set before the coroutine starts, so clicks arriving during
                        // the launch are already blocked.
                        fragment.syncInfoShown = true;
                        // toSet makes a new set, so the upload works on a snapshot of the
                        // selection as it was at click time.
                        Set set = CollectionsKt.toSet(selected);
                        // Both sync buttons are disabled while the upload runs.
                        fragment.binding().btnSyncUpload.setEnabled(false);
                        fragment.binding().btnSyncDownload.setEnabled(false);
                        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled
                        // when the fragment's lifecycle is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadToCloudSuspendLambda(set, fragment, null));
                        break;
                    }
                }
                break;
        }
    }
}
