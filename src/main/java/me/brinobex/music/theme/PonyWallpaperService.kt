/*
 * Runs a live wallpaper that paints a chosen image or video frame, optionally moved by device
 * tilt, launcher scrolling or a slow timed drift. Each engine registers with ThemeStore for
 * settings changes, and surface, visibility and settings events all lead into reload, which loads
 * a sharp bitmap and an extra-blurred one off the main thread and hands them to a
 * WallpaperRenderer. Sensor and scroll callbacks only update the renderer's tilt and post one
 * delayed redraw, while the drift loop re-posts itself each frame. The handler and the coroutine
 * scope both run on the main looper, so loaded bitmaps are applied there.
 */
package me.brinobex.music.theme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.hardware.SensorManager
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import android.view.WindowManager
import app.glass.BlurRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.wallpaper.MediaType
import app.wallpaper.ResumeEngineTask
import app.wallpaper.WallpaperBitmaps
import app.wallpaper.WallpaperSettings

class PonyWallpaperService : WallpaperService() {

    companion object {
        private const val DRIFT_FRAME_MS = 40L      // ~25fps for slow drift
        private const val REDRAW_INTERVAL_MS = 33L   // ~30fps max for tilt/scroll
        /**
         * Rotation used when the window manager or its display cannot be read.
         */
        private const val DEFAULT_ZERO = 0
    }

    override fun onCreateEngine() = PonyEngine()

    inner class PonyEngine : Engine(), ThemeStore.SettingsListener {
        private val handler = Handler(Looper.getMainLooper())
        // SupervisorJob keeps one failed load from cancelling later reloads; the scope is
        // cancelled in onDestroy.
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        private var settings = WallpaperSettings.DEFAULT
        private val renderer = WallpaperRenderer()

        private var tilt: TiltSensorListener? = null
        private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

        private var width = 0
        private var height = 0
        private var visible = false
        // True while a load coroutine runs, so a second reload only redraws instead of starting a
        // parallel load.
        private var reloading = false
        @JvmField
        var redrawPending = false

        // Last sensor tilt, kept so the scroll parallax in onOffsetsChanged is added on top of it
        // rather than replacing it.
        private var lastTiltX = 0f
        private var lastTiltY = 0f

        private val redrawRunnable = ResumeEngineTask(this)

        private val driftRunnable = object : Runnable {
            override fun run() {
                if (visible && settings.motion == MotionMode.Drift) {
                    // Phase repeats every 24 seconds; for example an uptime of 30000 ms gives 6000
                    // / 24000 = 0.25.
                    renderer.phase = (SystemClock.uptimeMillis() % 24_000L) / 24_000f
                    drawFrame()
                    // Re-posts only while visible and in drift mode, so the loop ends by itself
                    // once either stops holding.
                    handler.postDelayed(this, DRIFT_FRAME_MS)
                }
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            surfaceHolder.setFormat(PixelFormat.OPAQUE)
            // The check keeps a repeated onCreate from registering the same engine twice.
            if (!ThemeStore.listeners.contains(this)) {
                ThemeStore.listeners.add(this)
            }
        }

        override fun onDestroy() {
            // Sensors and pending redraws are stopped before the scope is cancelled and the
            // listener removed, so no callback draws into a destroyed engine.
            stopEffects()
            handler.removeCallbacks(redrawRunnable)
            scope.cancel()
            ThemeStore.listeners.remove(this)
            super.onDestroy()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            this.visible = visible
            if (visible) {
                reload(ThemeStore.getSettings())
                startEffects()
            } else {
                stopEffects()
                handler.removeCallbacks(redrawRunnable)
                // Cleared together with removing the queued task so the next tilt or scroll can
                // post again once visible.
                redrawPending = false
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            reload(ThemeStore.getSettings())
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            this.width = width
            this.height = height
            reload(ThemeStore.getSettings())
        }

        override fun onOffsetsChanged(
            xOffset: Float, yOffset: Float, xOffsetStep: Float, yOffsetStep: Float,
            xPixelOffset: Int, yPixelOffset: Int,
        ) {
            if (settings.motion == MotionMode.Off) return
            // Small ±0.5 parallax contribution from scroll
            renderer.tiltX = lastTiltX + (xOffset * 2f - 1f) * 0.5f
            renderer.tiltY = lastTiltY
            // At most one redraw is queued; further offsets only update the tilt it will draw.
            if (visible && !redrawPending) {
                redrawPending = true
                handler.postDelayed(redrawRunnable, REDRAW_INTERVAL_MS)
            }
        }

        override fun onSettingsChanged(settings: WallpaperSettings) {
            // Equal settings are ignored so repeated notifications do not trigger another bitmap
            // load.
            if (settings == this.settings) return
            reload(settings)
        }

        fun reload(settings: WallpaperSettings) {
            this.settings = settings
            renderer.settings = settings
            // Loading needs a known surface size, so before onSurfaceChanged only the current
            // state is drawn.
            val hasImage = settings.hasValidImage() && width > 0 && height > 0
            if (!hasImage || reloading) {
                drawFrame()
                return
            }
            reloading = true
            scope.launch {
                val sharp = withContext(Dispatchers.Default) {
                    runCatching {
                        // Level 0 asks for the sharp bitmap; any exception leaves it null.
                        loadBitmap(settings, width, height, 0)
                    }.getOrNull()
                }
                reloading = false
                // Settings changed while loading, so the result is dropped and the newest settings
                // are loaded instead.
                if (this@PonyEngine.settings != settings) {
                    reload(this@PonyEngine.settings)
                    return@launch
                }
                renderer.image = sharp
                if (sharp == null) {
                    this@PonyEngine.settings = WallpaperSettings.copy(settings, false, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, 0, 0, 0, false, 1048574)
                }

                val blurred = withContext(Dispatchers.Default) {
                    runCatching {
                        // Second pass with the far blur; loadBitmap returns null for this unless
                        // the mode is layered and the media is not a video.
                        loadBitmap(settings, width, height, settings.farBlur)
                    }.getOrNull()
                }
                // Only kept if no newer settings arrived during the second load.
                if (blurred != null && this@PonyEngine.settings == settings) {
                    renderer.blurImage = blurred
                }

                // Restarted because settings may have changed the motion mode while loading.
                if (visible) startEffects()
                drawFrame()
            }
        }

        // An extra-blurred copy is only built for the layered mode and never for videos.
        private fun loadBitmap(settings: WallpaperSettings, w: Int, h: Int, extraBlur: Int): Bitmap? {
            val context: Context = this@PonyWallpaperService
            if (settings.motion != MotionMode.Layered && extraBlur > 0) return null
            if (extraBlur > 0 && settings.mediaType == MediaType.Video) return null
            val tuned = if (extraBlur > 0) {
                // Extra blur is added to the base blur and capped, for example 30 plus 45 gives
                // 60.
                WallpaperSettings.copy(settings, false, null, null, (settings.blur + extraBlur).coerceAtMost(60), 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, 0, 0, 0, false, 1048567)
            } else {
                settings
            }
            if (tuned.mediaType == MediaType.Video) {
                val frame = runCatching {
                    // Video media uses its first frame as the still image.
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(tuned.path)
                    val bitmap = retriever.getFrameAtTime(0L)
                    retriever.release()
                    bitmap
                }.getOrNull() ?: return null
                // Maps blur 0 to 40 onto radius 0 to 25; blur 16 gives 10 and anything above 40 is
                // clamped to 25.
                val radius = (tuned.blur / 40f * 25f).coerceIn(0f, 25f)
                if (radius > 0f) {
                    val blurred = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)
                    // If blurring fails, the unblurred frame is returned instead.
                    if (BlurRenderer.INSTANCE.blur(frame, blurred, radius, context.applicationContext)) {
                        return blurred
                    }
                }
                return frame
            }
            // Images are decoded at the surface size.
            return WallpaperBitmaps.loadBitmap(context.applicationContext, tuned, w, h, 0)
        }

        private fun startEffects() {
            // Clearing first means at most one sensor registration and one drift loop exist at a
            // time.
            stopEffects()
            if (settings.motion.isTilt) {
                val t = TiltSensorListener(this@PonyWallpaperService.applicationContext)

                val rotation =
                    runCatching {
                        (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
                            ?.defaultDisplay
                            ?.rotation
                    }.getOrNull() ?: DEFAULT_ZERO
                t.rotationOverride = rotation

                // Smooth 0 gives 0.5, 50 gives 0.275 and 100 gives 0.05.
                t.smoothing = 0.5f - (settings.smooth / 100f) * 0.45f
                t.listener = object : TiltSensorListener.TiltListener {
                    override fun onTiltChanged(x: Float, y: Float) {
                        lastTiltX = x
                        lastTiltY = y
                        renderer.tiltX = x
                        renderer.tiltY = y
                        if (visible && !redrawPending) {
                            redrawPending = true
                            handler.postDelayed(redrawRunnable, REDRAW_INTERVAL_MS)
                        }
                    }
                }
                val sensorManager = t.sensorManager
                if (sensorManager != null) {
                    val sensor = t.sensor
                    if (sensor != null && !t.active) {
                        // active holds whether registration succeeded, so stopEffects unregisters
                        // only what was registered.
                        t.active = sensorManager.registerListener(t, sensor, SensorManager.SENSOR_DELAY_GAME)
                    }
                }
                tilt = t
            }
            if (settings.motion == MotionMode.Drift) {
                // Removing first keeps a second drift chain from starting.
                handler.removeCallbacks(driftRunnable)
                handler.postDelayed(driftRunnable, DRIFT_FRAME_MS)
            }
        }

        private fun stopEffects() {
            val t = tilt
            if (t != null && t.active) {
                t.sensorManager?.unregisterListener(t)
                t.active = false
                t.listener = null
            }
            tilt = null
            // Drift restarts from phase 0 when static or other modes draw.
            renderer.phase = 0f
        }

        fun drawFrame() {
            val holder = surfaceHolder ?: return
            // Nothing is drawn before a valid sized surface exists or while hidden.
            if (!holder.surface.isValid || width <= 0 || height <= 0 || !visible) return

            val canvas = try {
                holder.lockCanvas()
            } catch (e: Exception) {
                null
            } ?: return
            try {
                draw(canvas)
            } finally {
                // Unlock runs even if draw throws, and its own failure is swallowed.
                runCatching { holder.unlockCanvasAndPost(canvas) }
            }
        }

        private fun draw(canvas: Canvas) {
            val w = width.toFloat()
            val h = height.toFloat()

            // Without a usable image, including a recycled one, a fixed vertical gradient fills
            // the screen.
            if (!settings.hasValidImage() || renderer.image == null || renderer.image?.isRecycled == true) {
                paint.shader = LinearGradient(
                    0f, 0f, 0f, h,
                    intArrayOf(Color.parseColor("#0E1420"), Color.parseColor("#05070C")),
                    floatArrayOf(0f, 1f), Shader.TileMode.CLAMP,
                )
                canvas.drawRect(0f, 0f, w, h, paint)
                // Reset so the shared paint draws bitmaps without the gradient next time.
                paint.shader = null
                return
            }

            when (settings.motion) {
                MotionMode.Tilt -> renderer.drawTilted(canvas, w, h, false)
                MotionMode.Layered -> renderer.drawLayered(canvas, w, h, false)
                else -> renderer.drawImage(canvas, w, h, false)
            }
            val scrimPaint = renderer.paint
            // A null color means no scrim; otherwise the renderer's paint has its filter cleared
            // and fills the whole surface.
            WallpaperRenderer.Scrim.colorFor(renderer.settings, this@PonyWallpaperService.applicationContext)?.let { color ->
                scrimPaint.colorFilter = null
                scrimPaint.color = color
                canvas.drawRect(0f, 0f, w, h, scrimPaint)
            }
        }
    }
}
