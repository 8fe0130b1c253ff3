/*
 * Asks the user to exempt the app from battery optimization, and falls back through settings
 * screens when the direct request cannot be shown. run waits three seconds, then stops if the
 * activity is finishing or the app is already exempt, and otherwise fires the system request. The
 * class is also a suspending function of a CoroutineScope, so a coroutine builder can take it
 * directly, and invoke just calls run. If the request fails, openFallbackSettings tries vendor
 * screens, then the general exemption list, then the app details page, and stops at the first one
 * that starts.
 */
package app.action

import android.content.ComponentName
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import kotlinx.coroutines.delay
import me.brinobex.music.main.MainActivity
import java.util.Locale

class BatteryWhitelistJob(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: MainActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // delay is cancellable, so cancelling the launching scope during the wait means nothing is
        // shown.
        delay(3000)

        if (activity.isFinishing) return

        val pm = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pm.isIgnoringBatteryOptimizations(activity.packageName)) return

        runCatching {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                data = Uri.parse("package:${activity.packageName}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
        }.onFailure { e ->
            Log.w("BatteryOpt", "标准弹窗失败，改用设置页", e)
            openFallbackSettings()
        }
    }

    private fun openFallbackSettings() {
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        val brand = Build.BRAND.lowercase(Locale.ROOT)

        // Vendor screens are tried only when the manufacturer or brand, lowercased with
        // Locale.ROOT, contains either vendor name. For example, a brand of "HONOR" matches.
        if (manufacturer.contains("huawei") || brand.contains("huawei") ||
            manufacturer.contains("honor") || brand.contains("honor")
        ) {
            val huaweiIntents = listOf(
                ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                ),
                ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.activity.StartUpOptimizeActivity"
                ),
                ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity"
                ),
                ComponentName(
                    "com.hihonor.systemmanager",
                    "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                )
            )

            for (component in huaweiIntents) {
                val intent = Intent().apply {
                    this.component = component
                    putExtra("packageName", activity.packageName)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Each candidate must resolve first, and a resolution error counts as not
                // resolved, so a missing component is skipped instead of thrown.
                val canResolve = runCatching {
                    activity.packageManager.resolveActivity(intent, 0) != null
                }.getOrDefault(false)
                if (!canResolve) continue

                val launched = runCatching {
                    activity.startActivity(intent)
                    true
                }.getOrDefault(false)
                // If no component launches, control falls through to the generic screens below.
                if (launched) return
            }
        }

        val ignoreOptIntent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val launched = runCatching {
            activity.startActivity(ignoreOptIntent)
            true
        }.getOrDefault(false)
        if (launched) return

        // This is the last resort, and a failure here is swallowed, so nothing opens.
        runCatching {
            val fallback = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:${activity.packageName}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(fallback)
        }
    }
}
