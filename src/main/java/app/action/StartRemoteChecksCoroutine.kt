package app.action

import app.config.MusicDatabaseFactory
import app.settings.AppSettings
import app.update.AnnouncementChecker
import me.brinobex.music.main.MainActivity

/**
 * An update check that returns true ends the run, so announcements and the effect dialog wait for
 * a later call.
 */
suspend fun startRemoteChecks(activity: MainActivity, remoteChecker: AnnouncementChecker) {
    val updateChecked = activity.updateController?.checkForUpdate(false) == true
    if (updateChecked) return
    remoteChecker.checkAnnouncement()
    if (!AppSettings.effectChoiceShown.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[65])) {
        AppSettings.effectChoiceShown.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[65], true)
        EffectDialogLauncher.showEffectDialog(activity, MusicDatabaseFactory(1))
    }
}
