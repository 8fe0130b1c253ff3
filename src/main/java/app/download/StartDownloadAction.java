package app.download;

import app.music.entity.SongEntity;

import java.util.List;

import vb.Consumer;

import c0.Coroutines;

import kotlin.Unit;

/** Starts downloading one song with the lyric and cover options picked in the dialog. */
public final class StartDownloadAction implements Consumer {
    public final SongEntity song;
    public final String quality;
    public final Consumer onDone;

    public StartDownloadAction(SongEntity song, String quality, Consumer onDone) {
        this.song = song;
        this.quality = quality;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object p) {
        List options = (List) p;
        boolean embedLyric = (Boolean) options.get(0);
        boolean embedCover = (Boolean) options.get(1);
        com.google.gson.internal.j_2.c("开始下载，完成后在「我的-下载」和本地音乐里都能放");
        // Launched on DownloadProcessor.scope rather than any dialog lifecycle, so the download is
        // not tied to the dialog.
        Coroutines.launch$default(DownloadProcessor.scope, null, null,
                new SingleDownloadSuspend(onDone, song, quality, embedLyric, embedCover, null), 3);
        return Unit.INSTANCE;
    }
}
