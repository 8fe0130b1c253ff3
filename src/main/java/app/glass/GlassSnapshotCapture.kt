/*
 * Blurs a captured bitmap into one of two alternating shared buffers and then, on the main thread,
 * publishes the result and tunes GlassEffect's refresh timing. start launches invoke in
 * GlassEffect.scope. invoke picks or reallocates a buffer and runs BlurRenderer. It then switches
 * to Dispatchers.Main, where it clears the capturing flag, smooths offsetBase and sets the
 * interval and scroll limit from it. On success it copies the blur into GlassEffect.blurBitmap and
 * updates the GlassSnapshot fields. On failure it counts misses, and after three in a row it
 * detaches the scroll listener and refresh task. Last, it reposts refreshTask if a refresh was
 * pending.
 */
package app.glass

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class GlassSnapshotCapture(
    private val width: Int,
    private val height: Int,
    private val bitmap: Bitmap,
    private val blurRadius: Float,
    private val context: android.content.Context,
    private val state: Ref.LongRef,
    private val left: Float,
    private val top: Float,
    private val bands: Int
) {
    /** Runs the blur in GlassEffect's scope. */
    fun start() {
        GlassEffect.scope.launch { invoke() }
    }

    suspend operator fun invoke() {
        // Alternate between the two blur buffers
        GlassEffect.blurBufferIndex = 1 - GlassEffect.blurBufferIndex
        // Flipping with 1 minus the index assumes the index is 0 or 1, so the index goes 0, 1, 0
        // and each run writes the buffer the previous run did not.
        val idx = GlassEffect.blurBufferIndex
        val arr = GlassEffect.blurBuffers
        var dst = arr[idx]
        // A slot is replaced when it is empty, recycled or sized differently from this capture;
        // the old bitmap is recycled first unless it already was.
        if (dst == null || dst.isRecycled || dst.width != width || dst.height != height) {
            dst?.takeIf { !it.isRecycled }?.recycle()
            // If allocation throws, dst stays null, the slot keeps its old value and blurOk below
            // becomes false, which counts as a failure.
            dst = runCatching {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            }.getOrNull()
            if (dst != null) arr[idx] = dst
        }
        val blurStart = SystemClock.uptimeMillis()
        val blurOk = dst != null && BlurRenderer.INSTANCE.blur(bitmap, dst, blurRadius, context)
        withContext(Dispatchers.Main) {
            GlassEffect.capturing = false

            val blurMs = SystemClock.uptimeMillis() - blurStart
            // Exponential smoothing weighted 0.7 on the old value: with offsetBase 8 and
            // state.element 20, 5.6 + 6 gives 11.6, which selects the 420 ms branch.
            GlassEffect.offsetBase = GlassEffect.offsetBase * 0.7f +
                (state.element * 0.3f)

            if (GlassEffect.offsetBase > 9f) {
                GlassEffect.refreshIntervalMs = 420L
                GlassEffect.maxScrollDeltaValue = 110f
            } else if (GlassEffect.offsetBase < 4f) {
                GlassEffect.refreshIntervalMs = 120L
                GlassEffect.maxScrollDeltaValue = 90f
            }

            if (!blurOk) {
                // scrollAccumulator is reset to 0 on every success, so it reaches 3 only after
                // three failed blurs in a row.
                GlassEffect.scrollAccumulator++
                if (GlassEffect.scrollAccumulator >= 3) {
                    Log.w("Glass", "blur unavailable, snapshot disabled")
                    GlassEffect.attachedView?.let { v ->
                        GlassEffect.scrollListener?.let {
                            v.viewTreeObserver.removeOnScrollChangedListener(it)
                            GlassEffect.scrollListener = null
                        }
                    }
                    GlassEffect.handler.removeCallbacks(GlassEffect.refreshTask)
                    GlassEffect.pendingRefresh = false
                    GlassEffect.attachedView = null
                }
            } else {
                GlassEffect.scrollAccumulator = 0
                // blurOk can be true only when dst was non-null, so the assertion holds here.
                val blurred = dst!!
                val snapBitmap = GlassEffect.ensureBitmap(
                    GlassEffect.blurBitmap, blurred.width, blurred.height, false
                )
                // If ensureBitmap returns null, this snapshot is dropped and nothing is
                // invalidated.
                if (snapBitmap != null) {
                    GlassEffect.blurBitmap = snapBitmap

                    val snapCanvas = Canvas(snapBitmap)
                    snapCanvas.drawBitmap(blurred, 0f, 0f, null)

                    GlassEffect.lastRefreshY = left
                    // For example, with scrollY 500 and left 320, clampOffset becomes 180.
                    val currentOffset = GlassEffect.scrollY - left

                    GlassSnapshot.bitmap = snapBitmap
                    GlassSnapshot.clampLimit = top
                    GlassSnapshot.clampOffset = currentOffset
                    GlassSnapshot.snapshotTime++

                    GlassEffect.invalidateAll()
                }
            }

            val interval = GlassEffect.refreshIntervalMs
            val room = top.toInt()
            android.util.Log.d(
                "Glass",
                "snapshot ${width}x$height bands=$bands " +
                    "radius=$blurRadius draw=${state.element}ms " +
                    "blur=${blurMs}ms interval=${interval}ms room=${room}px"
            )
            // The disable path above clears pendingRefresh, so after three failures nothing is
            // reposted; otherwise the delay uses the interval possibly just changed.
            if (GlassEffect.pendingRefresh) {
                GlassEffect.pendingRefresh = false
                GlassEffect.handler.postDelayed(
                    GlassEffect.refreshTask,
                    GlassEffect.refreshIntervalMs
                )
            }
        }
    }
}
