/*
 * Fetches the account's sync status and, only when the call succeeds with a non-empty object,
 * shows the cloud badge and rewrites the fragment's subtitle with the last sync time and the cloud
 * playlist, plugin and favorite counts.
 */
package mine.home

import account.ui.AccountManager
import androidx.core.view.isVisible
import org.json.JSONObject

/**
 * 拉取云端同步状态，刷新账号区的云端标记和计数。
 */
class CloudStateJob(private val fragment: MineFragment) {
    suspend fun refresh() {
        val result = AccountManager.fetchSyncStatus()
        val data = (result.data ?: JSONObject()) as JSONObject
        val hasCloud = result.isSuccess && data.length() > 0
        fragment.binding.tvCloudBadge.isVisible = hasCloud
        if (!hasCloud) return
        // A value of 16 or more characters keeps only indexes 5 to 15, which is eleven characters;
        // a shorter value is kept whole.
        val lastSync = data.optString("last_sync", "").let { if (it.length >= 16) it.substring(5, 16) else it }
        fragment.binding.tvAccountSub.text = buildString {
            if (lastSync.isNotEmpty()) append("上次同步 $lastSync · ")
            append("云端 ${data.optInt("playlist_count", 0)} 歌单")
            append(" / ${data.optInt("plugin_count", 0)} 插件")
            append(" / ${data.optInt("favorite_count", 0)} 收藏")
        }
    }
}
