/*
 * Starts a cloud restore from the fragment. The first call sets syncInfoShown, shows a progress
 * text in tvSyncStatus and launches CloudRestoreTask in the fragment's lifecycle scope; while
 * syncInfoShown stays true, later calls only return Unit.
 */
package account.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class CloudRestoreAction implements Function0 {
    public final AccountFragment fragment;

    public CloudRestoreAction(AccountFragment f) { this.fragment = f; }

    @Override public final Object invoke() {
        if (!fragment.syncInfoShown) {
            // Set before the launch, so a second call made while the restore is still running
            // starts nothing.
            fragment.syncInfoShown = true;
            fragment.binding().tvSyncStatus.setText("正在从云端恢复…");
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CloudRestoreTask(fragment).invoke(continuation));
        }
        return Unit.INSTANCE;
    }
}
