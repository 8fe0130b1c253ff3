package account.ui

import app.backup.SongItem
import top.wangchenyan.common.model.CommonResult

/** Uploads the local playlists and sums up the upload as "N 个（M 首）". */
class PlaylistSyncAction(private val fragment: AccountFragment) {

    suspend fun uploadAll(): CommonResult<String> {
        val result = AccountManager.syncUp(fragment, SongItem.PLAYLISTS)
        if (!result.isSuccess) return CommonResult(result.code, result.message, null)
        val uploaded = result.data
        return CommonResult(result.code, null, "${uploaded?.playlistCount ?: 0} 个（${uploaded?.songCount ?: 0} 首）")
    }
}
