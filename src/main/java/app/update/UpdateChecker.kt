/*
 * Checks for a newer app build, shows a blocking update dialog and drives the APK download through
 * the system DownloadManager. checkForUpdate loads a CheckOutcome on the IO dispatcher. When the
 * outcome holds UpdateInfo, it shows a non-cancelable dialog and suspends until that dialog is
 * dismissed. Choosing to update enqueues the download, shows a progress dialog, registers a
 * completion receiver and starts a progress poll. downloadId, the dialogs, their bindings and the
 * receiver are mutable state shared with helper classes built with this checker, and launched work
 * runs in one MainScope.
 */
package app.update

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import dialog2.CommonDialog
import dialog2.DialogBuilder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import me.brinobex.music.R
import java.io.File
import java.util.regex.Pattern
import ui.binding.DialogUpdateBinding
import ui.binding.DialogUpdateProgressBinding

class UpdateChecker(val activity: Activity) {

    /**
     * Coroutines launched here run on the main dispatcher, so they can write views directly after
     * their IO blocks return.
     */
    @JvmField
    val coroutineScope: CoroutineScope = MainScope()
    /**
     * -1 means no download is enqueued. While it is 0 or more, handleUpdateDialogAction reopens
     * the progress dialog instead of starting a second download; cancelDownload resets it.
     */
    @JvmField
    var downloadId: Long = -1L
    var downloadReceiver: DownloadCompleteReceiver? = null
    var downloadDialog: CommonDialog? = null
    var downloadBinding: DialogUpdateProgressBinding? = null
    @JvmField
    var updateDialog: CommonDialog? = null
    /**
     * Cleared by the update dialog's dismiss listener, so loadApkSize finding null skips writing
     * the size.
     */
    var updateBinding: DialogUpdateBinding? = null
    @JvmField
    var pendingJob: Job? = null

    /**
     * Removes any enqueued download and resets the id; a failed removal is only logged. The
     * receiver is unregistered in every case, even when nothing was enqueued.
     */
    fun cancelDownload() {
        if (downloadId >= 0) {
            try {
                val dm = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                dm.remove(downloadId)
            } catch (e: Exception) {
                Log.w(TAG, "取消下载失败: ${e.message}")
            }
            downloadId = -1L
        }
        unregisterDownloadReceiver()
    }

    /**
     * Returns true whenever an update was found, even if the activity is finishing and no dialog
     * is shown. Otherwise it returns false, with a toast only when showResult is set; fetchFailed
     * picks the text, so a failed check is not reported as up to date.
     */
    suspend fun checkForUpdate(showResult: Boolean): Boolean {
        val outcome = withContext(Dispatchers.IO, UpdateOutcomeLoader(this))
        return when {
            outcome.info != null -> {
                // takeUnless yields null for a finishing or destroyed activity, which skips both
                // the dialog and the wait below.
                activity.takeUnless { it.isFinishing || it.isDestroyed }?.let { a ->
                    val dismissed = CompletableDeferred<Unit>()
                    val builder = DialogBuilder(a).apply {
                        title = "发现新版本"
                        message = "当前版本已停止使用，请立即更新"
                        setCustomView(
                            DialogUpdateBinding::class,
                            UpdateDialogBinder(this@UpdateChecker, outcome.info)
                        )
                        items = listOf("立即更新", "退出程序")
                        itemClickListener = { dialog, position ->
                            handleUpdateDialogAction(outcome.info, dialog, position)
                        }
                        fullWidth = false
                        // Back and outside taps cannot dismiss it, so the await below resumes only
                        // when code such as the exit item calls dismiss.
                        cancelable = false
                    }
                    val dialog = CommonDialog(builder).apply {
                        setOnDismissListener {
                            updateDialog = null
                            updateBinding = null
                            dismissed.complete(Unit)
                        }
                    }
                    updateDialog = dialog
                    dialog.show()
                    // Runs on its own coroutine after show(), so the dialog appears without
                    // waiting for the HEAD request.
                    loadApkSize(outcome.info.apkUrl)
                    // Suspend until the update dialog is dismissed
                    dismissed.await()
                }
                true
            }
            showResult -> {
                showToast(
                    if (outcome.fetchFailed) "检查更新失败，请稍后重试"
                    else "已是最新版本"
                )
                false
            }
            else -> false
        }
    }

    /**
     * Any error, a non-2xx reply, or a missing or non-numeric Content-Length becomes 0, which
     * leaves the view hidden. Example: a Content-Length of 15728640 is shown as 15.0 MB.
     */
    private fun loadApkSize(apkUrl: String) {
        coroutineScope.launch {
            val sizeBytes = withContext(Dispatchers.IO) {
                try {
                    val request = Request.Builder()
                        .url(apkUrl)
                        .method("HEAD", null)
                        .build()
                    (RemoteConfig.hostsLazy.value as OkHttpClient).newCall(request).execute().use { response ->
                        if (response.isSuccessful) {
                            response.headers["Content-Length"]?.toLongOrNull() ?: 0L
                        } else {
                            0L
                        }
                    }
                } catch (e: Exception) {
                    0L
                }
            }
            if (sizeBytes > 0) {
                updateBinding?.tvApkSize?.let { textView ->
                    textView.visibility = View.VISIBLE
                    textView.text = "安装包 ${formatSize(sizeBytes)}"
                }
            }
        }
    }

    /**
     * Counts down 2, 1 on tvNetdiskCountdown, one second per step, then opens the fixed address in
     * a browser. The activity is checked after the delay because it may have closed meanwhile. A
     * missing browser leads to a toast instead of a crash.
     */
    fun openNetdisk() {
        coroutineScope.launch {
            var secondsLeft = 2
            while (secondsLeft > 0) {
                updateBinding?.tvNetdiskCountdown?.text = "${secondsLeft} 秒后自动跳转浏览器"
                delay(1000)
                secondsLeft--
            }
            updateBinding?.tvNetdiskCountdown?.text = "正在跳转…"
            val activity = activity
            if (activity.isFinishing || activity.isDestroyed) {
                return@launch
            }
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://netdisk.example/update"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            } catch (throwable: Throwable) {
                Log.w(TAG, "打开网盘失败", throwable)
                showToast("没有可用的浏览器，请手动打开网盘地址")
            }
        }
    }

    /**
     * Returns without showing anything for a finishing or destroyed activity. PlayerState binds
     * the view, UpdateChoiceHandler handles the two items and DownloadDismissListener runs on
     * dismiss.
     */
    fun showDownloadDialog() {
        val activity = activity
        if (activity.isFinishing || activity.isDestroyed) return

        val builder = DialogBuilder(activity).apply {
            title = "正在下载"
            setCustomView(
                DialogUpdateProgressBinding::class,
                PlayerState(this@UpdateChecker)
            )
            items = listOf("后台继续", "取消下载")
            itemClickListener = UpdateChoiceHandler(this@UpdateChecker)
            fullWidth = false
            cancelable = false
        }
        val dialog = CommonDialog(builder)
        dialog.setOnDismissListener(DownloadDismissListener(this@UpdateChecker))
        downloadDialog = dialog
        dialog.show()
    }

    /**
     * Drops the dialog and its binding, so code holding this checker finds null afterwards.
     */
    fun dismissDownloadDialog() {
        downloadDialog?.dismiss()
        downloadDialog = null
        downloadBinding = null
    }

    /** Called by the completion broadcast: one more poll sees the finished download and installs it. */
    fun onDownloadComplete() {
        coroutineScope.launch { UpdatePollProgressAction(this@UpdateChecker).execute() }
    }

    fun showToast(text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Can be called repeatedly; with no receiver it only clears the field.
     */
    fun unregisterDownloadReceiver() {
        downloadReceiver?.let {
            try {
                activity.unregisterReceiver(it)
            } catch (e: Exception) {
                // The receiver may no longer be registered
            }
        }
        downloadReceiver = null
    }

    /**
     * Position 0 starts or resumes the download. Any other position dismisses the dialog and calls
     * finishAffinity, closing this activity and those below it with the same affinity.
     */
    private fun handleUpdateDialogAction(
        updateInfo: UpdateInfo,
        dialog: CommonDialog,
        position: Int,
    ) {
        if (position == 0) {
            val apkUrl = updateInfo.apkUrl

            // A download is already running, so only its progress dialog is shown again.
            if (downloadId >= 0) {
                showDownloadDialog()
                return
            }

            // A failure while preparing, enqueuing or registering is logged and shown as a toast.
            // downloadId stays -1 only when the failure comes before enqueue.
            try {
                // A leftover update.apk from an earlier download is deleted so the new one gets a
                // clean destination; delete() just returns false when the file is absent.
                File(
                    activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "update.apk"
                ).delete()

                val request = DownloadManager.Request(Uri.parse(apkUrl)).apply {
                    setTitle(activity.getString(R.string.app_name))
                    setDescription("正在下载更新包...")
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    setDestinationInExternalFilesDir(
                        activity,
                        Environment.DIRECTORY_DOWNLOADS,
                        "update.apk"
                    )
                    setMimeType("application/vnd.android.package-archive")
                }

                val dm = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadId = dm.enqueue(request)

                showDownloadDialog()

                downloadReceiver = DownloadCompleteReceiver(this)
                val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The completion broadcast is sent by the download provider, another process
                    activity.registerReceiver(downloadReceiver, filter, Context.RECEIVER_EXPORTED)
                } else {
                    activity.registerReceiver(downloadReceiver, filter)
                }

                // This first poll starts progress updates; onDownloadComplete launches another
                // when the broadcast arrives.
                coroutineScope.launch { UpdatePollProgressAction(this@UpdateChecker).execute() }
            } catch (e: Exception) {
                Log.e(TAG, "下载失败", e)
                showToast("下载失败，请使用浏览器下载")
            }
        } else {
            dialog.dismiss()
            activity.finishAffinity()
        }
    }

    /**
     * apkUrl feeds both the HEAD size lookup and the DownloadManager request.
     */
    data class UpdateInfo(
        val currentVersion: String,
        val newVersion: String,
        val apkUrl: String,
    )

    /**
     * A null info means no update; fetchFailed then separates a failed check from an up-to-date
     * one.
     */
    data class CheckOutcome(
        val info: UpdateInfo?,
        val fetchFailed: Boolean,
    )

    /**
     * Holds a download snapshot: a status code plus done and total counts.
     */
    data class DownloadState(
        val status: Int,
        val done: Long,
        val total: Long,
    )

    companion object {
        @JvmField
        val VERSION_PATTERN: Pattern = Pattern.compile("^v?\\d+(\\.\\d+){1,3}(-[\\w.]+)?$")

        /**
         * Values of at least 1 MiB get one decimal in MB, and smaller ones are rounded to whole
         * KB. For example, 1572864 gives 1.5 MB, 512000 gives 500 KB and 300 gives 0 KB.
         */
        fun formatSize(value: Long): String {
            if (value <= 0L) return "0 B"
            return if (value >= 1024L * 1024L) {
                String.format("%.1f MB", value / 1024.0 / 1024.0)
            } else {
                String.format("%.0f KB", value / 1024.0)
            }
        }

        /**
         * Strips one leading v, then one V, and splits on every dot or dash. Only pieces that
         * parse as decimal ints are kept, so suffix words, empty pieces and overflowing numbers
         * drop out. For example, v1.2.3-beta gives [1, 2, 3], 1.2-rc.1 gives [1, 2, 1] and abc
         * gives an empty list.
         */
        fun parseVersionParts(version: String): List<Int> {
            val clean = version.removePrefix("v").removePrefix("V")
            val matcher = Pattern.compile("[.\\-]").matcher(clean)
            val strParts: List<String> = if (!matcher.find()) {
                listOf(clean.toString())
            } else {
                val result = ArrayList<String>(10)
                var lastEnd = 0
                do {
                    result.add(clean.subSequence(lastEnd, matcher.start()).toString())
                    lastEnd = matcher.end()
                } while (matcher.find())
                // The text after the last separator is added here, so a trailing separator yields
                // an empty piece, which is later dropped.
                result.add(clean.subSequence(lastEnd, clean.length).toString())
                result
            }

            val parts = mutableListOf<Int>()
            for (str in strParts) {
                str.toIntOrNull(10)?.let(parts::add)
            }
            return parts
        }
    }
}

/**
 * Log tag for every Log call in this file.
 */
private const val TAG = "UpdateChecker"
