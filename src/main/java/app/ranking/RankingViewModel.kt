/*
 * Loads leaderboard entries for a music source. Boards fetched for the source become entries keyed
 * by source, board id and name. If none come back, dynamically fetched boards are merged with the
 * locally known keys for that source. An empty final list becomes a failure result.
 */
package app.ranking

import androidx.lifecycle.ViewModel
import top.wangchenyan.common.CommonApp
import app.lx.LxLeaderboard
import app.plugin.MusicSources
import top.wangchenyan.common.model.CommonResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RankingViewModel : ViewModel() {

    @JvmField
    val stateFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val exposedState: StateFlow<Int> = stateFlow

    /** 先取该源的榜单；为空时拉取动态榜单，再与本地已知的同源榜单合并 */
    suspend fun loadRanking(sourceId: String): CommonResult<List<LxLeaderboard.Entry>> {
        val source = MusicSources.normalizeSource(sourceId)
        val boards = LxLeaderboard.fetchBoards(source)
        val keySource = MusicSources.normalizeSource(source)
        var entries: List<LxLeaderboard.Entry> = boards.map {
            LxLeaderboard.Entry(LxLeaderboard.Key(keySource, it.id, it.name), it.cover, it.description, it.updateInfo)
        }
        if (entries.isEmpty()) {
            // A failing dynamic fetch counts as an empty map, so the merge still runs with the
            // local keys alone.
            val dynamic = runCatching { LxLeaderboard.fetchDynamicBoards() }.getOrDefault(emptyMap())
            val keys = LxLeaderboard.allKeys().filter { it.source == source }
            entries = LxLeaderboard.merge(dynamic, keys)
        }
        // Failure code 1 is returned only when both the direct fetch and the merge yield nothing.
        if (entries.isEmpty()) return CommonResult.fail(1, "暂无排行榜")
        return CommonResult(CommonApp.config.apiConfig.successCode, null, entries)
    }
}
