package app.adapter;

import android.content.Context;
import android.view.animation.PathInterpolator;

import app.music.entity.SongEntity;
import app.music.entity.UserPlaylistEntity;
import app.result.PluginResult;
import app.ui.menu.AddToPlaylistLambda;
import me.brinobex.music.main.playing.FoliaPlayingActivity;
import me.brinobex.music.main.playing.PlayingActivity;

/**
 * Kinds 0 and 1 show a download message on the folia or the classic playing screen. Other kinds
 * add the song to the chosen playlist.
 */
public final class DownloadResultConsumer implements vb.l_2 {
    public final int kind;

    public final Object owner;

    public final SongEntity song;

    /**
     * The arguments are in the order owner, song, kind. The other classes here take kind first.
     */
    public DownloadResultConsumer(Object obj, SongEntity songEntity, int i) {
        this.kind = i;
        this.owner = obj;
        this.song = songEntity;
    }

    @Override
    public final Object b(Object obj) {
        SongEntity song = this.song;
        switch (this.kind) {
            case 0: {
                Context context = (FoliaPlayingActivity) this.owner;
                PluginResult result = (PluginResult) obj;
                PathInterpolator interpolator = FoliaPlayingActivity.pathInterpolator;
                String message;
                if (result.isSuccess()) {
                    message = context.getString(me.brinobex.music.R.string.download_success, song.title);
                } else {
                    // A failure with no message of its own falls back to the generic download
                    // failure text.
                    message = result.message;
                    if (message == null) {
                        message = context.getString(me.brinobex.music.R.string.playing_download_fail);
                    }
                }
                com.google.gson.internal.j_2.c(message);
                return hb.t_2.a;
            }
            case 1: {
                Context context = (PlayingActivity) this.owner;
                PluginResult result = (PluginResult) obj;
                PathInterpolator interpolator = PlayingActivity.pathInterpolator;
                String message;
                if (result.isSuccess()) {
                    message = context.getString(me.brinobex.music.R.string.download_success, song.title);
                } else {
                    message = result.message;
                    if (message == null) {
                        message = context.getString(me.brinobex.music.R.string.playing_download_fail);
                    }
                }
                com.google.gson.internal.j_2.c(message);
                return hb.t_2.a;
            }
            default: {
                androidx.lifecycle.n_2 lifecycleScope = (androidx.lifecycle.n_2) this.owner;
                UserPlaylistEntity it = (UserPlaylistEntity) obj;
                // The playlist id and name are read now and passed by value, so the task gets the
                // playlist chosen in this callback.
                long id = it.id;
                String name = it.name;
                c0.m_2.c(lifecycleScope, null, null, new AddToPlaylistLambda(id, this.song, name, null), 3);
                return hb.t_2.a;
            }
        }
    }
}
