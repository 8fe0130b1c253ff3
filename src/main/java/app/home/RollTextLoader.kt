/*
 * Loads the roll-text config on an IO thread, then shows and configures rollText only when the
 * config exists, is enabled and has entries.
 */
package app.home

import android.view.View
import app.update.RollTextLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.loadRollText() {
    val result = withContext(Dispatchers.IO) { RollTextLoader.loadRollText() }
    // Visibility is set before the null check, so a missing or disabled config still hides the
    // view.
    binding.rollText.visibility = if (result != null && result.settings.enabled && result.entries.isNotEmpty()) View.VISIBLE else View.GONE
    if (result != null) {
        val lines = result.entries
        val settings = result.settings
        if (settings.enabled && lines.isNotEmpty()) {
            binding.rollText.apply {
                // Settings fields feed setters under other names, e.g. volume sets speed and index
                // sets background colour; keep each pairing when editing.
                setSpeedDp(settings.volume)
                setHoldMs(settings.timestampMs)
                setTextSizeDp(settings.speed)
                setTextColor(settings.repeatMode)
                setBoldText(settings.shuffle)
                setPrefix(settings.title)
                setBgColor(settings.index)
                setCornerRadiusDp(settings.pitch)
                setVerticalPaddingDp(settings.gain)
                setHorizontalPaddingDp(settings.balance)
                setLines(lines)
            }
        }
    }
}
