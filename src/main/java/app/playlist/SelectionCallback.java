package app.playlist;

import gc.u0_2;

import lc.u_2;

import app.player.DeleteSongCoroutine;
import app.player.PlayerControllerImpl;
import app.player.PlayerControls;

import app.songlist.ItemActionListener;

import source.MatchedSource;

public final class SelectionCallback implements ItemActionListener<MatchedSource> {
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
    public void onItemClick(int position, MatchedSource item) {
        MatchedSource song = item;
        // Null checks: both the song and its mediaId must be non-null before playback is
        // requested.
        song.getClass();

        PlayerControls playerController = this.fragment.getPlayerController();
        String songId = song.mediaId;
        songId.getClass();
        ((PlayerControllerImpl) playerController).playByMediaId(songId);
    }

    @Override
    public void onItemRemove(int position, MatchedSource item) {
        MatchedSource song = item;
        song.getClass();

        PlayerControllerImpl controller = (PlayerControllerImpl) this.fragment.getPlayerController();
        nc.c_2 dispatcher = u0_2.a;
        // Deletion runs asynchronously in the controller's scope. The list changes later, not when
        // this call returns.
        c0.m_2.c(controller, u_2.a.B0(), null, new DeleteSongCoroutine(controller, song, null), 2);
    }
}
