/*
 * Refreshes the quality label whenever either detector flow emits, after both have emitted once.
 * The values themselves are ignored.
 */
package app.adapter

import me.brinobex.music.main.playing.FoliaPlayingActivity
import app.plugin.QualityDetector
import flowutil.runAndCollect
import kotlinx.coroutines.flow.combine

internal suspend fun FoliaQualityLoader(activity: FoliaPlayingActivity) {
    combine(
        QualityDetector.specsFlow,
        QualityDetector.namesFlow,
    ) { _, _ -> Unit }.runAndCollect {
        activity.updateQualityLabel()
    }
}
