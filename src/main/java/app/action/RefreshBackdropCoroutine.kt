/*
 * Decodes the wallpaper at the requested size, crops and blurs it, then on the main thread
 * publishes the result to GlassSnapshot and redraws the cards. Nothing is published unless
 * lastBackgroundKey still equals backdropKey, so an outdated refresh is dropped.
 */
package app.action

import android.graphics.Bitmap
import app.glass.GlassSnapshot
import app.wallpaper.WallpaperBitmaps
import app.wallpaper.WallpaperSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.brinobex.music.main.SettingsActivity

suspend fun refreshBackdrop(
    scope: CoroutineScope,
    activity: SettingsActivity,
    backdropSource: WallpaperSettings,
    width: Int,
    height: Int,
    backdropKey: String,
) {
    val decoded = WallpaperBitmaps.loadBitmap(activity, backdropSource, width, height, 0)
    var snapshot: Bitmap? = null
    if (decoded != null) {
        // A failed decode or blur leaves snapshot null, and that null is still published.
        snapshot = runCatching {
            SettingsActivity.cropAndBlur(activity, decoded)
        }.getOrNull()
    }
    withContext(Dispatchers.Main) {
        if (activity.lastBackgroundKey == backdropKey) {
            GlassSnapshot.bitmap = snapshot
            GlassSnapshot.clampLimit = Float.MAX_VALUE
            GlassSnapshot.clampOffset = 0f
            GlassSnapshot.snapshotTime += 1
            activity.refreshCards()
        }
    }
}
