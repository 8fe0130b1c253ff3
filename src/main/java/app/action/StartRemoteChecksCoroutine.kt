package app.action

import app.config.MusicDatabaseFactory
import app.settings.AppSettings
import app.update.AnnouncementChecker
import kotlinx.coroutines.CoroutineScope
import me.brinobex.music.main.MainActivity
import kotlin.coroutines.Continuation

/**
 * The remote checks MainActivity starts once it is created: first whether a newer version is out
 * (silently, a dialog only when there is one), then the server's announcement.
 * An update check that returns true ends the run, so announcements and the effect dialog wait for
 * a later call.
 */
class StartRemoteChecksCoroutine(
    private val activity: MainActivity,
    private val announcementChecker: AnnouncementChecker
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: MainActivity, announcementChecker: AnnouncementChecker, completion: Continuation<*>?) :
        this(activity, announcementChecker)

    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.updateController?.checkForUpdate(showResult = false) == true) return
        announcementChecker.checkAnnouncement()
        // The first-run visual-effect choice, offered once (effectChoiceShown is saved first).
        if (AppSettings.effectChoiceShown.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[65]) != true) {
            AppSettings.effectChoiceShown.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[65], true)
            EffectDialogLauncher.showEffectDialog(activity, MusicDatabaseFactory(1))
        }
    }
}
