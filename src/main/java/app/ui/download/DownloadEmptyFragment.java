/*
 * A concrete download list built on the song-list base: it supplies the title and empty-state
 * text, adds a per-song delete entry to each song's menu, and loads the songs on the IO
 * dispatcher. The base class is expected to call loadSongs and to refresh through loadData; this
 * class only provides the data source and the extra menu action.
 */
package app.ui.download;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;

import app.download.GetDownloadedSongsSuspend;
import app.download.SongDownloader;
import app.music.entity.SongEntity;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import app.ui.menu.DeleteDownloadLambda;
import app.ui.menu.SimpleMenuItem;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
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
    public final List getRelatedSongs(SongEntity song) {
        // The extra menu entry deletes the downloaded file and its record, then reloads the list.
        return CollectionsKt.listOf(new SimpleMenuItem("删除下载", () -> {
            // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when that
            // lifecycle is destroyed; the reload callback only runs if the delete finishes before
            // then.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new DeleteDownloadLambda(song, () -> {
                        loadData();
                        return Unit.INSTANCE;
                    }));
            return Unit.INSTANCE;
        }));
    }

    @Override
    public final Object loadSongs(Continuation<? super List<SongEntity>> continuation) {
        // 读取静态实例，确保 SongDownloader 已初始化
        SongDownloader.INSTANCE.getClass();
        // withContext runs GetDownloadedSongsSuspend on the IO pool and resumes the caller with
        // its list. It can return the coroutine-suspended marker instead of a value, which the
        // calling coroutine machinery handles.
        return BuildersKt.withContext(Dispatchers.getIO(), new GetDownloadedSongsSuspend(2, null), continuation);
    }
}
