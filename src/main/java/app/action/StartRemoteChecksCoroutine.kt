package app.action

import app.update.AnnouncementChecker
import kotlinx.coroutines.CoroutineScope
import me.brinobex.music.main.MainActivity
import kotlin.coroutines.Continuation

/**
 * The remote checks MainActivity starts once it is created: first whether a newer version is out
 * (silently, a dialog only when there is one), then the server's announcement.
 */
class StartRemoteChecksCoroutine(
    private val activity: MainActivity,
    private val announcementChecker: AnnouncementChecker
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: MainActivity, announcementChecker: AnnouncementChecker, completion: Continuation<*>?) :
        this(activity, announcementChecker)

    override suspend fun invoke(scope: CoroutineScope) {
        activity.updateController?.checkForUpdate(showResult = false)
        announcementChecker.checkAnnouncement()
    }
}
