package app.update

import app.effect.SwitchFunction0
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the newest version name from the host list and compares it with the installed one. No
 * readable version counts as a failed check; a newer one comes back with the APK's address on the
 * host that answered.
 */
class UpdateOutcomeLoader(private val checker: UpdateChecker) : suspend (CoroutineScope) -> UpdateChecker.CheckOutcome {

    override suspend fun invoke(scope: CoroutineScope): UpdateChecker.CheckOutcome {
        val latest = RemoteConfig.INSTANCE.tryHosts(VERSION_PATH, SwitchFunction0(1)) as String?
            ?: return UpdateChecker.CheckOutcome(null, true)
        val current = AppUtils.getAppVersionName().orEmpty()
        if (!isNewer(latest.trim(), current)) {
            return UpdateChecker.CheckOutcome(null, false)
        }
        val info = UpdateChecker.UpdateInfo(current, latest.trim(), RemoteConfig.INSTANCE.urlFor(APK_PATH))
        return UpdateChecker.CheckOutcome(info, false)
    }

    /** Compares part by part, a missing part counting as 0: 1.2.10 is newer than 1.2.9 and 1.2. */
    private fun isNewer(latest: String, current: String): Boolean {
        val a = UpdateChecker.parseVersionParts(latest)
        val b = UpdateChecker.parseVersionParts(current)
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }

    companion object {
        // The endpoint paths are not known from the code (see jobs.md, job 4); these are this
        // build's choice, served by the host list like announcement.txt.
        const val VERSION_PATH = "version.txt"
        const val APK_PATH = "update.apk"
    }
}
