/*
 * Shows recently played songs, with a title-bar delete button that clears them all and a per-song
 * menu entry that removes one. Both actions run in lifecycleScope through helper classes that do
 * the work on IO and then call loadData.
 */
package app.fragment

import androidx.lifecycle.lifecycleScope
import app.history.HistoryRecentJob
import app.music.entity.SongEntity
import app.songlist.BaseSongListFragment
import app.ui.menu.MenuItem
import app.ui.menu.SimpleMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brinobex.music.R

class HistoryFragment : BaseHiltFragment() {

    override fun getTitleText(): String = "最近播放"

    override fun onLazyCreate() {
        super.onLazyCreate()
        // If titleLayout is null, no button is added and no listener is set.
        titleLayout?.addImageMenu(R.drawable.ic_delete)?.setOnClickListener {
            // lifecycleScope cancels the work if the fragment's lifecycle ends first.
            lifecycleScope.launch {
                ClearRecentCoroutine(this@HistoryFragment).run()
            }
        }
    }

    override fun getEmptyText(): String = "还没有播放记录，去听几首歌吧"

    override suspend fun loadSongs(): List<SongEntity> {
        return withContext(Dispatchers.IO) {
            (HistoryRecentJob(2, null) as suspend CoroutineScope.() -> List<SongEntity>).invoke(this)
        }
    }

    override fun getRelatedSongs(song: SongEntity): List<MenuItem> {
        return listOf(
            SimpleMenuItem("从历史移除") {
                lifecycleScope.launch {
                    ClearHistoryCoroutine(song, this@HistoryFragment).run()
                }
            }
        )
    }
}
