/*
 * Runs an upload of the chosen sections on the IO dispatcher and then restores the account screen.
 * It clears syncInfoShown and re-enables both sync buttons. On success it shows a toast with the
 * counts for each chosen section; on failure it writes the failure text into tvSyncStatus. It
 * finally calls refreshSyncInfo on both paths.
 */
package account.ui

import app.adapter.CoverBackgroundConsumer
import app.backup.CloudUploadResult
import app.backup.SongItem
import app.backup.UploadToCloudJob
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal class UploadToCloudSuspendLambda(
    val categories: Set<SongItem>,
    val fragment: AccountFragment,
) : suspend (CoroutineScope) -> Unit {

    /** The form the Java listener calls, with the unused continuation argument. */
    constructor(categories: Set<SongItem>, fragment: AccountFragment, completion: Continuation<*>?) : this(categories, fragment)

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val result = withContext(
            Dispatchers.IO,
            { UploadToCloudJob(categories, CoverBackgroundConsumer(2, fragment), fragment.likeSongProcessor).run() },
        )

        // These steps run whether the upload succeeded or failed, so the buttons are never left
        // disabled.
        fragment.syncInfoShown = false
        fragment.binding.btnSyncUpload.isEnabled = true
        fragment.binding.btnSyncDownload.isEnabled = true

        if (result.isSuccess) {
            // Counts missing from the result show as 0. Sections not in categories are left out of
            // the toast, so an empty set shows only the '已上传：' prefix.
            val uploaded = result.data as CloudUploadResult?
            val parts = buildList {
                if (categories.contains(SongItem.PLAYLISTS)) {
                    add("歌单 ${uploaded?.playlistCount ?: 0} 个（${uploaded?.songCount ?: 0} 首）")
                }
                if (categories.contains(SongItem.PLUGINS)) {
                    add("插件 ${uploaded?.pluginCount ?: 0} 个")
                }
                if (categories.contains(SongItem.FAVORITES)) {
                    add("收藏 ${uploaded?.favoriteCount ?: 0} 首")
                }
            }
            ToastUtils.showShort("已上传：" + parts.joinToString("、"))
        } else {
            fragment.binding.tvSyncStatus.text = result.message ?: "上传失败"
        }

        // Called after both outcomes, so it runs after any failure text has been set.
        fragment.refreshSyncInfo()
    }
}
