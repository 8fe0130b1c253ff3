/*
 * On click, turns every song in the plugin search fragment's current results into song entities
 * using the selected plugin source, and hands them to a batch download task. It does nothing when
 * no source is selected. On API 29 and above the task runs at once; below that it is passed to a
 * storage permission request wrapped in a StoragePermissionCallback.
 */
package app.settings2;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.download.BatchDownloadTask;
import app.download.StoragePermissionCallback;

import app.plugin.PluginMedia;
import app.plugin.PluginSong;
import app.plugin.PluginSourceOption;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import app.music.util.MediaItemsKt;

import top.wangchenyan.common.permission.Permissioner;

public final class ShareClickListener implements android.view.View.OnClickListener {
    public final PluginSearchFragment fragment;

    public ShareClickListener(PluginSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PluginSearchFragment fragment = this.fragment;
        PluginSourceOption option = fragment.findSelectedOption();
        if (option == null) {
            return;
        }
        ArrayList songs = fragment.searchResult.songs;
        // Sized to the result count because exactly one entity is added per song, keeping results
        // in order.
        ArrayList songEntities = new ArrayList(songs.size());
        for (Object o: songs) {
            PluginSong song = (PluginSong)o;
            songEntities.add(MediaItemsKt.toSongEntity(PluginMedia.INSTANCE.buildPlayable(option.pluginId, song)));
        }
        Context context = fragment.requireContext();
        // The task receives the fragment's lifecycle scope along with the context and the built
        // entities.
        BatchDownloadTask downloadTask = new BatchDownloadTask(context, LifecycleOwnerKt.getLifecycleScope(fragment), songEntities);
        if (Build.VERSION.SDK_INT >= 29) {
            downloadTask.invoke();
        } else {
            Permissioner.requestStoragePermission(context, new StoragePermissionCallback(downloadTask));
        }
    }
}
