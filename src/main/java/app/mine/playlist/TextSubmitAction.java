/*
 * Takes a new playlist name and starts the rename coroutine in the detail page's lifecycle scope.
 */
package app.mine.playlist;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * A Function1 whose argument must be a String, the name entered by the user.
 */
public final class TextSubmitAction implements Function1 {
    public final PlaylistDetailFragment fragment;

    public TextSubmitAction(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg0) {
        String newName = (String) arg0;
        PlaylistDetailFragment playlistDetailFragment = this.fragment;
        // The name is handed over exactly as received, and the coroutine is cancelled along with
        // the fragment's lifecycle.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playlistDetailFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> RenamePlaylistCoroutineKt.RenamePlaylistCoroutine(playlistDetailFragment, newName, cont));
        return Unit.INSTANCE;
    }
}
