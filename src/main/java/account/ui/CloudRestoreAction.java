package account.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import c0.Coroutines;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class CloudRestoreAction implements Function0 {
    public final AccountFragment fragment;

    public CloudRestoreAction(AccountFragment f) { this.fragment = f; }

    @Override public final Object invoke() {
        // The flag blocks a second restore while one may still be running. Nothing here resets it.
        if (!fragment.syncInfoShown) {
            fragment.syncInfoShown = true;
            fragment.binding().restoreStatusText.setText("正在从云端恢复…");
            Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new CloudRestoreTask(fragment, null), 3);
        }
        return Unit.INSTANCE;
    }
}
