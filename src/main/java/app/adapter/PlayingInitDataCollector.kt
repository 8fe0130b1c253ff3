/*
 * Acts as a suspending function and forwards each PlayState it is called with to the activity's
 * updateMode.
 */
package app.adapter

import app.player.PlayState
import me.brinobex.music.main.playing.FoliaPlayingActivity

class PlayingInitDataCollector(val activity: FoliaPlayingActivity) : suspend (PlayState) -> Unit {
    override suspend operator fun invoke(state: PlayState) {
        activity.updateMode(state)
    }
}
