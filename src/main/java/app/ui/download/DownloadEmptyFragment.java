package app.ui.download;

import c0.m_2;

import gc.u0_2;

import app.download.GetDownloadedSongsSuspend;
import app.download.SongDownloader;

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
    public final Object loadSongs(_a continuation) {
        // 读取静态实例，确保 SongDownloader 已初始化
        SongDownloader.INSTANCE.getClass();
        // A new GetDownloadedSongsSuspend is built on every call, so each load queries afresh. The
        // result goes back through m_2.i unchanged.
        return m_2.i(u0_2.b, new GetDownloadedSongsSuspend(2, null), continuation);
    }
}
