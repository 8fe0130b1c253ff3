/*
 * Restores cloud data for the account screen by syncing everything through the fragment's
 * like-song processor, then shows a summary or failure message in the sync status and refreshes
 * sync info.
 */
package account.ui

import app.backup.CloudSyncProcessor

class CloudRestoreTask(private val fragment: AccountFragment) {

    suspend operator fun invoke() {
        val processor = fragment.likeSongProcessor
        val result = CloudSyncProcessor.syncAllData(processor)
        fragment.syncInfoShown = false
        if (result.isSuccess) {
            val restore = result.data
            // A successful result with null data still shows the plain completion text, without
            // counts.
            fragment.binding.tvSyncStatus.text = if (restore == null) {
                "恢复完成"
            } else {
                "恢复完成：歌单 ${restore.playlistCount} 个、新增 ${restore.addedSongCount} 首、收藏 ${restore.favoriteCount} 首、插件 ${restore.pluginCount} 个"
            }
        } else {
            // Falls back to a fixed failure text when the result carries no message.
            fragment.binding.tvSyncStatus.text = result.message ?: "恢复失败"
        }
        fragment.refreshSyncInfo()
    }
}
