/*
 * Runs the removal of one song from the current playlist as a coroutine tied to the detail page.
 */
package app.mine.playlist;

import app.music.entity.SongEntity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Menu action built by PlaylistDetailFragment.getRelatedSongs, one instance per song.
 */
public final class RemoveFromPlaylistAction implements Function0 {
    public final PlaylistDetailFragment fragment;
    public final SongEntity song;

    public RemoveFromPlaylistAction(PlaylistDetailFragment fragment, SongEntity song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public final Object invoke() {
        PlaylistDetailFragment playlistDetailFragment = this.fragment;
        // Launched in the fragment's lifecycle scope, so the removal is cancelled if the page's
        // lifecycle is destroyed before it ends.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playlistDetailFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ExtraMenuCoroutineKt.ExtraMenuCoroutine(playlistDetailFragment, this.song, cont));
        return Unit.INSTANCE;
    }
}
