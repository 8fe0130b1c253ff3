/*
 * Reuses one click class for three actions, each casting the Fragment target only when that mode
 * needs a specific type. The download path first turns the page's SongModel results into song
 * entities. It then builds a BatchDownloadTask tied to the page's view lifecycle and either runs
 * it directly or routes it through a storage-permission request, depending on the Android version.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.fragment.app.Fragment;
import app.model.SongModel;
import app.music.util.MediaItemsKt;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import app.settings.AppSettings;
import kotlin.collections.CollectionsKt;
import app.download.BatchDownloadTask;
import app.download.StoragePermissionCallback;
import top.wangchenyan.common.permission.Permissioner;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import mine.home.MineFragment;
import playlistdetail.PlaylistDetailPage;

/**
 * Mode 0 sets lyric alignment 1, and mode 1 opens "/search" from the Discover tab. Any other mode
 * downloads a PlaylistDetailPage's songs as one batch.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final int mode;
    public final Fragment target;

    public SearchClickListener(int i, Fragment fragmentBase) {
        this.mode = i;
        this.target = fragmentBase;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Fragment fragmentBase = this.target;
        switch (i) {
            case 0:
                LyricAdjustFragment lyricAdjustFragment = (LyricAdjustFragment) fragmentBase;
                AppSettings appSettings = AppSettings.INSTANCE;
                // The setting is written and the fragment refreshed only when the alignment
                // changes, mirroring PlayerClickListener's mode 0 with value 1.
                if (appSettings.getPlayingLrcAlign2() != 1) {
                    AppSettings.playingLrcAlign.setValue(appSettings, AppSettings.properties[17], 1);
                    lyricAdjustFragment.updateModeSelection();
                    lyricAdjustFragment.refreshListener();
                    break;
                }
                break;
            case 1:
                RouterConfig routerConfig = Router.instance;
                // No cast is made here, so any attached Fragment works. requireContext throws
                // IllegalStateException if the fragment is detached.
                RouteRequest.Builder builder = Router.requestBuilder(fragmentBase.requireContext());
                builder.uri = Uri.parse("/search");
                builder.dispatch();
                break;
            default:
                PlaylistDetailPage playlistDetailPage = (PlaylistDetailPage) fragmentBase;
                Iterable iterable = (Iterable) playlistDetailPage.getViewModel().getResultFlow().getValue();
                // The initial capacity is the result count when the value is a Collection, and 10
                // otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // Each SongModel goes through a MediaItem on its way to a song entity, keeping
                    // result order.
                    arrayList.add(MediaItemsKt.toSongEntity(MediaItemsKt.buildMediaItem((SongModel) it.next())));
                }
                Context context = playlistDetailPage.requireContext();
                // The scope belongs to the view lifecycle owner, which exists only while the
                // fragment has a view. getViewLifecycleOwner throws IllegalStateException
                // otherwise.
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(playlistDetailPage.getViewLifecycleOwner());
                // The task is built even from an empty list, since this path has no empty check.
                BatchDownloadTask task = new BatchDownloadTask(context, scope, arrayList);
                // Android 10+ needs no storage permission for the download
                if (Build.VERSION.SDK_INT >= 29) {
                    task.invoke();
                } else {
                    // For example, on API 28 the task is handed to StoragePermissionCallback and
                    // is not invoked here.
                    Permissioner.requestStoragePermission(context, new StoragePermissionCallback(task));
                }
                break;
        }
    }
}
