package app.ui.download;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;

import app.download.GetDownloadedSongsSuspend;
import app.download.SongDownloader;
import app.music.entity.SongEntity;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class DownloadEmptyFragment extends BaseInjectableFragment {

    @Override
    public final String getTitleText() {
        return "下载";
    }

    @Override
    public final String getEmptyText() {
        return "还没有下载的歌曲，在歌曲菜单里点「下载」吧";
    }

    @Override
    public final Object loadSongs(Continuation<? super List<SongEntity>> continuation) {
        // 读取静态实例，确保 SongDownloader 已初始化
        SongDownloader.INSTANCE.getClass();
        // A new GetDownloadedSongsSuspend is built on every call, so each load queries afresh. The
        // result goes back through m_2.i unchanged.
        return BuildersKt.withContext(Dispatchers.getIO(), new GetDownloadedSongsSuspend(2, null), continuation);
    }
}
