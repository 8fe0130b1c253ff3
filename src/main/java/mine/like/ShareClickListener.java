package mine.like;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.n_2;
import androidx.lifecycle.s_2;

import app.download.BatchDownloadTask;
import app.download.StoragePermissionCallback;

import java.util.ArrayList;

import permission.PermissionHelper;

public final class ShareClickListener implements View.OnClickListener {
    public final SongListFragment fragment;

    public ShareClickListener(SongListFragment songListFragment) {
        this.fragment = songListFragment;
    }

    @Override
    public final void onClick(View view) {
        SongListFragment songListFragment = this.fragment;
        Context contextF0 = songListFragment.f0();
        n_2 lifecycle = s_2.b(songListFragment.D());
        ArrayList songs = songListFragment.getAdapter().items;
        BatchDownloadTask batchDownloadTask = new BatchDownloadTask(contextF0, lifecycle, songs);
        // From API 29 the task runs directly. Older versions go through PermissionHelper, with the
        // task wrapped in StoragePermissionCallback.
        if (Build.VERSION.SDK_INT >= 29) {
            batchDownloadTask.invoke();
        } else {
            PermissionHelper.request(contextF0, new StoragePermissionCallback(batchDownloadTask));
        }
    }
}
