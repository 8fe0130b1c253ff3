/*
 * Click listener with two modes chosen by kind. Kind 0 shows a confirmation dialog for restoring
 * the wallpaper defaults and passes the confirmation to WallpaperAction. Any other kind turns
 * every song of a PluginDetailFragment into a song entity playable under that plugin and starts a
 * batch download. On releases before API 29, the download first goes through a storage permission
 * request.
 */
package app.wallpaper;

import android.content.Context;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import dialog.DialogHelper;
import app.download.BatchDownloadTask;
import app.download.StoragePermissionCallback;
import app.music.util.MediaItemsKt;
import top.wangchenyan.common.permission.Permissioner;
import app.plugin.PluginDetailTarget;
import app.plugin.PluginMedia;
import app.plugin.PluginSong;
import top.wangchenyan.common.ui.fragment.BaseFragment;
import app.plugin.ui.PluginDetailFragment;
import kotlin.collections.CollectionsKt;
import androidx.fragment.app.Fragment;

public final class WallpaperClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseFragment owner;

    public WallpaperClickListener(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Fragment wallpaperFragment = (WallpaperFragment) this.owner;
                // The dialog text says the wallpaper is turned off and all parameters cleared
                // while downloaded files are kept; the trailing 24 is passed to showConfirmDialog
                // as is.
                DialogHelper.showConfirmDialog(wallpaperFragment.requireContext(), "恢复默认", "会关掉壁纸并清空所有参数；已下载的素材文件保留。", null, new WallpaperAction(0, wallpaperFragment), 24);
                return;
            }
            default: {
                PluginDetailFragment pluginDetailFragment = (PluginDetailFragment) this.owner;
                PluginDetailTarget pluginDetailTarget = pluginDetailFragment.getRequest();
                // Without a detail target there is no plugin id, so the click does nothing.
                if (pluginDetailTarget != null) {
                    String pluginId = pluginDetailTarget.pluginId;
                    Iterable songs = pluginDetailFragment.getSongs();
                    // The list is presized to the song count, or to 10 when the songs are not a
                    // Collection.
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));
                    for (PluginSong song : (Iterable<PluginSong>) songs) {
                        PluginMedia.INSTANCE.getClass();
                        // Each song is made playable under the shared plugin id and then
                        // converted, keeping the original order.
                        list.add(MediaItemsKt.toSongEntity(PluginMedia.INSTANCE.buildPlayable(pluginId, song)));
                    }
                    Context context = pluginDetailFragment.requireContext();
                    // The scope follows the view lifecycle, so download coroutines stop when the
                    // fragment's view is destroyed.
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(pluginDetailFragment.getViewLifecycleOwner());
                    BatchDownloadTask batchDownloadTask = new BatchDownloadTask(context, lifecycleScope, list);
                    // From API 29 the task runs directly; older releases hand it to Permissioner
                    // wrapped in a StoragePermissionCallback.
                    if (Build.VERSION.SDK_INT >= 29) {
                        batchDownloadTask.invoke();
                    } else {
                        Permissioner.requestStoragePermission(context, new StoragePermissionCallback(batchDownloadTask));
                    }
                }
                return;
            }
        }
    }
}
