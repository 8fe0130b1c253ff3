/*
 * Reacts to download broadcasts by reading the download ID from the intent and showing a short
 * success toast when a callback is registered under that ID.
 */
package me.brinobex.music.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.LongSparseArray;

import com.blankj.utilcode.util.ToastUtils;

import me.brinobex.music.R;

import download.DownloadCallback;

/**
 * 下载广播接收者
 */
public final class DownloadReceiver extends BroadcastReceiver {
    /**
     * Keyed by download ID; this class only reads it, so an empty array means no toast is shown.
     */
    public final LongSparseArray<DownloadCallback> downloadCallbacks = new LongSparseArray<>();

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The getClass calls act as null checks: a null context or intent throws
        // NullPointerException here.
        context.getClass();
        intent.getClass();

        // A missing extra yields 0, which matches only a callback stored under key 0.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        if (downloadCallbacks.get(downloadId) != null) {
            // The success string is formatted with a single null argument.
            ToastUtils.showShort(context.getString(R.string.download_success, new Object[]{null}));
        }
    }
}
