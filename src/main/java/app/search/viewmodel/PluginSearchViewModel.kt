/*
 * Loads a playlist's detail and its song list for the id held in requestTimeout, and publishes
 * both through state flows. Callers set requestTimeout, call loadPluginData, then read detailFlow
 * and resultFlow. Both flows change together, and only when both calls succeed with code 200.
 * Otherwise the earlier values stay and a failed result is returned.
 */
package app.search.viewmodel

import app.model.PlaylistModel as PlaylistInfo
import app.model.SongModel
import androidx.lifecycle.ViewModel
import discover.DiscoverApi
import top.wangchenyan.common.CommonApp
import top.wangchenyan.common.model.CommonResult as CommonResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class PluginSearchViewModel : ViewModel() {

    private val _detailFlow = MutableStateFlow<PlaylistInfo?>(null)
    val detailFlow: StateFlow<PlaylistInfo?> = _detailFlow

    private val _resultFlow = MutableStateFlow<List<SongModel>>(emptyList())
    val resultFlow: StateFlow<List<SongModel>> = _resultFlow

    var requestTimeout: Long = 0L

    suspend fun loadPluginData(): CommonResult<Unit> {
        // The id is read once, so both requests use the same value even if the field changes while
        // this function is suspended.
        val id = requestTimeout

        val detailResult = runCatching {
            // The detail call runs on the caller's dispatcher. The songs call below is switched to
            // IO, and the two run one after the other.
            DiscoverApi.api().fetchDetail(id)
        }
        
        val songsResult = runCatching {
            withContext(Dispatchers.IO) {
                DiscoverApi.api().fetchSongs(id)
            }
        }

        if (detailResult.isSuccess) {
            val detail = detailResult.getOrThrow()
            if (detail.code == 200) {
                if (songsResult.isSuccess) {
                    val songs = songsResult.getOrThrow()
                    if (songs.code == 200) {
                        _detailFlow.value = detail.playlist
                        _resultFlow.value = songs.songs
                        return CommonResult(CommonApp.config.apiConfig.successCode, null, Unit)
                    }
                }
                // Reached when the songs call threw or returned a code other than 200. In the
                // second case the message is null.
                return CommonResult.fail(1, songsResult.exceptionOrNull()?.message)
            }
        }
        // If the detail call succeeded but its code was not 200, exceptionOrNull is null, so the
        // failure carries no message.
        return CommonResult.fail(1, detailResult.exceptionOrNull()?.message)
    }
}
