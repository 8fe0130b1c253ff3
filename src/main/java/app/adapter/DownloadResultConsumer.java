/*
 * Callback reused for three jobs, chosen by kind, all working on the song given at construction.
 * Kinds 0 and 1 receive a download CommonResult and show a short toast using the folia or the
 * standard playing activity as context. On success the toast names the song title; on failure it
 * shows the result's own message, or a generic failure string when that message is null. Any other
 * kind receives the playlist the user picked and launches a coroutine in the given lifecycle scope
 * that adds the song to that playlist by id and name.
 */
package app.adapter;

import android.content.Context;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.view.animation.PathInterpolator;

import app.music.entity.SongEntity;
import app.music.entity.UserPlaylistEntity;
import top.wangchenyan.common.model.CommonResult;
import app.ui.menu.AddToPlaylistLambda;
import me.brinobex.music.main.playing.FoliaPlayingActivity;
import me.brinobex.music.main.playing.PlayingActivity;

public final class DownloadResultConsumer implements Function1 {
    public final int kind;

    public final Object owner;

    public final SongEntity song;

    /**
     * The owner must match kind: a FoliaPlayingActivity for 0, a PlayingActivity for 1, and a
     * LifecycleCoroutineScope otherwise. A mismatch throws ClassCastException in invoke.
     */
    public DownloadResultConsumer(Object obj, SongEntity songEntity, int i) {
        this.kind = i;
        this.owner = obj;
        this.song = songEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        SongEntity song = this.song;
        switch (this.kind) {
            case 0: {
                Context context = (FoliaPlayingActivity) this.owner;
                CommonResult result = (CommonResult) obj;
                PathInterpolator interpolator = FoliaPlayingActivity.interpolator;
                String message;
                if (result.isSuccess()) {
                    message = context.getString(me.brinobex.music.R.string.download_success, song.title);
                } else {
                    message = result.getMessage();
                    // A failed result without its own message still produces a readable toast.
                    if (message == null) {
                        message = context.getString(me.brinobex.music.R.string.playing_download_fail);
                    }
                }
                com.blankj.utilcode.util.ToastUtils.showShort(message);
                return Unit.INSTANCE;
            }
            case 1: {
                Context context = (PlayingActivity) this.owner;
                CommonResult result = (CommonResult) obj;
                PathInterpolator interpolator = PlayingActivity.pathInterpolator;
                String message;
                if (result.isSuccess()) {
                    message = context.getString(me.brinobex.music.R.string.download_success, song.title);
                } else {
                    message = result.getMessage();
                    if (message == null) {
                        message = context.getString(me.brinobex.music.R.string.playing_download_fail);
                    }
                }
                com.blankj.utilcode.util.ToastUtils.showShort(message);
                return Unit.INSTANCE;
            }
            default: {
                LifecycleCoroutineScope lifecycleScope = (LifecycleCoroutineScope) this.owner;
                UserPlaylistEntity it = (UserPlaylistEntity) obj;
                long id = it.id;
                String name = it.name;
                // The coroutine is tied to the scope and is cancelled with that lifecycle. This
                // callback returns at once without waiting for it.
                BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddToPlaylistLambda(id, this.song, name));
                return Unit.INSTANCE;
            }
        }
    }
}
