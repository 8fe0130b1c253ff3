/*
 * Fetches announcement text off the main thread and skips it when it is null, empty or already
 * shown; otherwise it shows the text once in a dialog. The SHA-256 hex of the last shown text is
 * kept in prefs, so only a changed announcement appears again.
 */
package app.update

import android.content.SharedPreferences
import android.util.Log
import app.plugin.PluginSourceDetector
import app.wallpaper.WallpaperActionTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.brinobex.music.main.MainActivity

class AnnouncementChecker(val activity: MainActivity) {

    val prefs by lazy(WallpaperActionTask(1, this) as () -> SharedPreferences)

    suspend fun checkAnnouncement() {
        val announcement = withContext(Dispatchers.IO) { LoadAnnouncementText(2, null).invokeSuspend(Unit) as String? } ?: return
        if (announcement.isEmpty()) return
        val shasum = PluginSourceDetector.sha256Hex(announcement)
        val shown = prefs.getString("announcement_shown_sha", null)
        if (shown == shasum) {
            Log.d("AnnouncementChecker", "公告未变化，跳过")
            return
        }
        if (activity.isFinishing || activity.isDestroyed) return
        // The hash is saved only after the activity check, so an announcement skipped for a
        // closing activity is still shown on a later check.
        prefs.edit().putString("announcement_shown_sha", shasum).apply()
        withContext(Dispatchers.Main) {
            AnnouncementDialogAction(this@AnnouncementChecker, announcement).execute()
        }
    }
}
