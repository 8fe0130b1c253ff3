/*
 * Callback for a single-song download. It reads the lyric and cover flags from the first two
 * entries of the list it receives, shows a toast, launches the download on the downloader's scope
 * with the song, quality and onDone callback, and returns at once.
 */
package app.download;

import app.music.entity.SongEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

/** Starts downloading one song with the lyric and cover options picked in the dialog. */
public final class StartDownloadAction implements Function1 {
    public final SongEntity song;
    public final String quality;
    public final Function1 onDone;

    public StartDownloadAction(SongEntity song, String quality, Function1 onDone) {
        this.song = song;
        this.quality = quality;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object p) {
        List options = (List) p;
        // The list must hold at least two entries. Unboxing throws if either of the first two is
        // null.
        boolean embedLyric = (Boolean) options.get(0);
        boolean embedCover = (Boolean) options.get(1);
        com.blankj.utilcode.util.ToastUtils.showShort("开始下载，完成后在「我的-下载」和本地音乐里都能放");
        BuildersKt.launch(SongDownloader.INSTANCE.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> new LaunchDownloadJob(onDone, song, quality, embedLyric, embedCover).run(continuation));
        return Unit.INSTANCE;
    }
}
