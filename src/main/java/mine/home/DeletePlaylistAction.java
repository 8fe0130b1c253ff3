/*
 * When invoked, launches a coroutine that runs PlaylistMenuAction for the stored playlist entry
 * and returns Unit at once, without waiting for the deletion to finish.
 */
package mine.home;

import androidx.lifecycle.LifecycleOwnerKt;

import app.backup.PlaylistEntry;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class DeletePlaylistAction implements Function0 {
    public final MineFragment fragment;

    public final PlaylistEntry playlist;

    public DeletePlaylistAction(MineFragment fragment, PlaylistEntry entry) {
        this.fragment = fragment;
        this.playlist = entry;
    }

    @Override
    public final Object invoke() {
        MineFragment fragment = this.fragment;
        // The job runs in the fragment's lifecycle scope, so it is cancelled if the fragment is
        // destroyed before it completes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> PlaylistMenuActionKt.PlaylistMenuAction(this.playlist, fragment, cont));
        return Unit.INSTANCE;
    }
}
