package app.mine.playlist

import app.backup.CloudSyncProcessor
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Pulls the account's cloud data into the app for the import page, then shows what came back. */
class SyncTask(
    private val fragment: ImportFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.importing = true
        fragment.showLoading()
        // The flag and the progress are cleared even when the sync throws or is cancelled.
        val result = try {
            CloudSyncProcessor.syncAllData(fragment.loader)
        } finally {
            fragment.dismissLoading()
            fragment.importing = false
        }
        val restored = result.data
        if (!result.isSuccess || restored == null) {
            ToastUtils.showShort(result.message ?: "云端数据拉取失败")
            return
        }
        val details = buildString {
            append("歌单 ").append(restored.playlistCount).append(" 个")
            append("，新增歌曲 ").append(restored.addedSongCount).append(" 首")
            append("，收藏 ").append(restored.favoriteCount).append(" 首")
            append("，最近播放 ").append(restored.historyCount).append(" 首")
            append("，插件 ").append(restored.pluginCount).append(" 个")
        }
        ImportFragment.showImportResult(fragment, "云端数据", details)
    }
}
