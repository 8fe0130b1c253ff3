/*
 * Blurs a bitmap off the main thread and hands the result to the settings screen only if that
 * screen still expects it. start runs run in the activity's lifecycle scope, and run blurs on
 * Default and then switches to Main, where BackdropApplyJob checks url against lastBackgroundKey
 * before applying.
 */
package app.action

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brinobex.music.main.SettingsActivity

class BackdropRefreshJob(
    private val activity: SettingsActivity,
    private val bitmap: Bitmap,
    private val url: String
) {
    /** Blurs on Dispatchers.Default in the activity's scope. */
    fun start() {
        activity.lifecycleScope.launch(Dispatchers.Default) { run() }
    }

    suspend fun run() {
        // A failing crop or blur gives null, and the null is still passed on and applied.
        val blurred = runCatching {
            SettingsActivity.cropAndBlur(activity, bitmap)
        }.getOrNull()
        withContext(Dispatchers.Main) {
            BackdropApplyJob(blurred, url, activity).run()
        }
    }

    class BackdropApplyJob(
        private val bitmap: Bitmap?,
        private val url: String,
        private val activity: SettingsActivity
    ) {
        fun run() {
            // If a newer image has replaced the key while the blur ran, the result is dropped.
            if (activity.lastBackgroundKey == url) {
                activity.applyBackdrop(bitmap)
            }
        }
    }
}
