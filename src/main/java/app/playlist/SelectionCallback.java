/*
 * Turns playlist row events into player calls. A tap plays the tapped item by its media id. The
 * long-click path, which the delete icon also uses, runs DeleteSongCoroutine for the item.
 */
package app.playlist;

import androidx.media3.common.MediaItem;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.player.DeleteSongCoroutine;
import app.player.PlayerControllerImpl;
import app.player.PlayerControls;

import app.songlist.ItemActionListener;

public final class SelectionCallback implements ItemActionListener<MediaItem> {
    public final PlaylistSheet fragment;

    /**
     * 构造函数，注入宿主 Fragment
     *
     * @param fragment PlaylistSheet 实例
     */
    public SelectionCallback(PlaylistSheet fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(int position, MediaItem item) {
        MediaItem song = item;
        song.getClass();

        PlayerControls playerController = this.fragment.getPlayerController();
        String songId = song.mediaId;
        // A null mediaId throws NullPointerException here instead of reaching playByMediaId.
        songId.getClass();
        ((PlayerControllerImpl) playerController).playByMediaId(songId);
    }

    @Override
    public void onItemLongClick(int position, MediaItem item) {
        MediaItem song = item;
        song.getClass();

        PlayerControllerImpl controller = (PlayerControllerImpl) this.fragment.getPlayerController();
        CoroutineContext dispatcher = Dispatchers.getDefault();
        // The controller itself serves as the coroutine scope, so the deletion is not tied to the
        // sheet's lifecycle. Main.immediate starts it at once when the call is already on the main
        // thread.
        BuildersKt.launch(controller, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteSongCoroutine(controller, song).invoke(continuation));
    }
}
