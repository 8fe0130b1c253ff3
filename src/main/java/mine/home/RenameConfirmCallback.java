/*
 * Receives the text confirmed in the rename dialog and launches a coroutine in the fragment's
 * lifecycle scope that runs PlaylistRenameJob for the stored entry with that text; it returns Unit
 * at once.
 */
package mine.home;

import androidx.lifecycle.LifecycleOwnerKt;

import app.backup.PlaylistEntry;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class RenameConfirmCallback implements Function1 {
    public final MineFragment fragment;

    public final PlaylistEntry playlist;

    public RenameConfirmCallback(MineFragment fragment, PlaylistEntry entry) {
        this.fragment = fragment;
        this.playlist = entry;
    }

    @Override
    public final Object invoke(Object t) {
        // The text is only cast to String here, with no trimming or empty check, before it is
        // passed to the rename job.
        String text = (String) t;

        MineFragment fragment = this.fragment;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new PlaylistRenameJob(this.playlist, text, fragment).run(cont));
        return Unit.INSTANCE;
    }
}
