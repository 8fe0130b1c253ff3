/*
 * Refreshes the quality label whenever QualityDetector's specs or names change. The two flows are
 * combined into a stream of Unit whose values are ignored, and QualityRefreshAction then asks the
 * activity to redraw the label.
 */
package app.adapter

import me.brinobex.music.main.playing.PlayingActivity
import app.plugin.QualityDetector
import flowutil.runAndCollect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class InitQualityCollector(private val activity: PlayingActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val specsFlow = QualityDetector.specsFlow
        val namesFlow = QualityDetector.namesFlow
        // combine emits nothing until both flows have produced a first value, then emits again
        // each time either one emits.
        combine(specsFlow, namesFlow, QualityCombiner()).runAndCollect(QualityRefreshAction(activity))
    }

    class QualityCombiner : suspend (Map<String, List<QualityDetector.DetectedQuality>>, Set<String>) -> Unit {
        override suspend fun invoke(specs: Map<String, List<QualityDetector.DetectedQuality>>, names: Set<String>) {
            // 只关心发射,忽略具体值
        }
    }

    class QualityRefreshAction(private val activity: PlayingActivity) : suspend (Unit) -> Unit {
        override suspend fun invoke(unit: Unit) {
            // The Unit carries no data, so the label is rebuilt without any input from the
            // combined flows.
            activity.updateQualityLabel()
        }
    }
}
