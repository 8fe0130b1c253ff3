package mine.home;

import androidx.lifecycle.LifecycleOwnerKt;

import app.backup.PlaylistEntry;
import coroutines.Coroutines;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
        // Deletion runs as a coroutine in the fragment's lifecycle scope, so it is cancelled if
        // the fragment is destroyed first.
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new PlaylistMenuAction(this.playlist, fragment, null), 3);
        return Unit.INSTANCE;
    }
}
