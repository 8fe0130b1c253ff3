/*
 * Polls a download's state every 300 ms and mirrors it in the checker's progress dialog until the
 * download ends. Each pass reads the state on the IO dispatcher, and a null state stops polling
 * silently. Status 8 is treated as finished: the download id, receiver and dialog are cleared, and
 * update.apk in the app's external downloads folder is handed to an installer intent. Status 16
 * cancels the download, closes the dialog and asks the user to retry.
 */
package app.update

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UpdatePollProgressAction(
    private val checker: UpdateChecker
) {

    suspend fun execute() {
        while (true) {
            val progress = withContext(Dispatchers.IO, DownloadStateQuery(checker, null) as suspend CoroutineScope.() -> UpdateChecker.DownloadState?) ?: return
            val bytesDownloaded = progress.done
            val bytesTotal = progress.total
            val status = progress.status

            when (status) {
                8 -> {
                    checker.downloadId = -1L
                    val act = checker.activity
                    checker.unregisterDownloadReceiver()
                    checker.dismissDownloadDialog()
                    try {
                        val apkFile = File(
                            act.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                            "update.apk"
                        )
                        if (apkFile.exists()) {
                            val apkUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                FileProvider.getUriForFile(
                                    act, "${act.packageName}.fileprovider", apkFile
                                )
                            } else {
                                Uri.fromFile(apkFile)
                            }
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                setDataAndType(apkUri, "application/vnd.android.package-archive")
                                // The read-permission flag lets the installer open the content
                                // URI; NEW_TASK lets it start as its own task.
                                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            act.startActivity(intent)
                        } else {
                            checker.showToast("安装包不存在")
                        }
                    } catch (e: Exception) {
                        Log.e("UpdateChecker", "安装失败", e)
                        checker.showToast("安装失败: ${e.message}")
                    }
                    return
                }
                16 -> {
                    checker.cancelDownload()
                    checker.dismissDownloadDialog()
                    checker.showToast("下载失败，请重试")
                    return
                }
            }

            // Any other status falls through to a progress update, which is skipped when total is
            // 0 or less so there is no division by zero. For example, 512 of 2048 bytes gives 25,
            // because the multiplication comes before the integer division.
            if (bytesTotal > 0L) {
                val percent = (bytesDownloaded * 100 / bytesTotal).toInt()
                checker.downloadBinding?.let { b ->
                    b.progress.progress = percent
                    b.tvProgress.text = "${percent}% · ${UpdateChecker.formatSize(bytesDownloaded)} / ${UpdateChecker.formatSize(bytesTotal)}"
                }
            }

            delay(300)
        }
    }
}
