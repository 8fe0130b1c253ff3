/*
 * On click, builds a BatchDownloadTask over the songs currently in the fragment's adapter, tied to
 * the view lifecycle's coroutine scope. On SDK 29 and above the task runs at once. Below that, it
 * is handed to StoragePermissionCallback and passed to the storage permission request instead.
 */
package mine.like;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.download.BatchDownloadTask;
import app.download.StoragePermissionCallback;

import java.util.ArrayList;

import top.wangchenyan.common.permission.Permissioner;

public final class ShareClickListener implements View.OnClickListener {
    public final SongListFragment fragment;

    public ShareClickListener(SongListFragment songListFragment) {
        this.fragment = songListFragment;
    }

    @Override
    public final void onClick(View view) {
        SongListFragment songListFragment = this.fragment;
        Context contextF0 = songListFragment.requireContext();
        // The scope belongs to the view lifecycle, so coroutines it starts are cancelled when the
        // fragment's view is destroyed.
        LifecycleCoroutineScope lifecycle = LifecycleOwnerKt.getLifecycleScope(songListFragment.getViewLifecycleOwner());
        // Passes the adapter's live list rather than a copy.
        ArrayList songs = songListFragment.getAdapter().items;
        BatchDownloadTask batchDownloadTask = new BatchDownloadTask(contextF0, lifecycle, songs);
        if (Build.VERSION.SDK_INT >= 29) {
            batchDownloadTask.invoke();
        } else {
            Permissioner.INSTANCE.requestStoragePermission(contextF0, new StoragePermissionCallback(batchDownloadTask));
        }
    }
}
