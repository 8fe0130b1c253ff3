/*
 * Shows a chosen wallpaper (a still image, an animated GIF or a video) as a non-clickable layer,
 * with a scrim colour drawn over it and optional tilt or drift motion. setWallpaper is the single
 * entry point. It stores the settings, sends video to a TextureView placed at the bottom and sends
 * images to a drawing view, then starts or stops the tilt sensor and the drift ticker. Both child
 * views share one WallpaperRenderer, whose computeRect and draw calls place the content. Tilt
 * readings and a 33 ms ticker write into that renderer and then trigger redraws. Attach and
 * configuration changes replay the stored settings, and detach tears everything down.
 */
package me.brinobex.music.theme

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Build
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import app.wallpaper.MediaType
import app.wallpaper.VideoPrepareTask
import app.wallpaper.WallpaperBitmaps
import app.wallpaper.WallpaperSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperLayer(context: Context) : FrameLayout(context) {

    /**
     * A SupervisorJob keeps one failed load from cancelling its siblings. Main.immediate runs
     * launched code at once when the caller is already on the main thread. Detach cancels only the
     * children, so the scope still works after the layer is attached again.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var videoView: VideoView? = null

    /**
     * These are the last applied settings. The orientation setter, configuration changes and
     * re-attach all replay them through setWallpaper.
     */
    private var wallpaper = WallpaperSettings.DEFAULT
    /**
     * This single instance is shared by SkinView, VideoView and the tilt path. Whatever any of
     * them writes here, the others read at their next draw.
     */
    val renderState = WallpaperRenderer()

    /** Set while a tilt redraw is posted, so sensor readings queue at most one. */
    @JvmField
    var pendingFlag = false

    private val skinView = SkinView(context, renderState, scope)
    private val overlay = View(context)
    /**
     * Guards the ticker so that at most one frameTicker chain is ever posted.
     */
    private var driftRunning = false
    private var tiltSensor: TiltSensorListener? = null
    private var tiltListener: WallpaperTiltListener? = null

    init {
        isClickable = false
        // 皮肤图在下、平铺遮罩在上；视频则插到最底层（见 setWallpaper）。
        addView(skinView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The layer stays hidden until setWallpaper receives settings with a valid image.
        visibility = GONE
    }

    /** null 跟随系统；非 null 为手动覆盖的横竖屏态。 */
    var landscapeOverride: Boolean? = null
        set(value) {
            // Only a real change re-applies, and only when there is something to show. This avoids
            // reloading for an identical value.
            if (field != value) {
                field = value
                if (wallpaper.hasValidImage()) setWallpaper(wallpaper)
            }
        }

    private val landscape: Boolean
        get() = landscapeOverride
            ?: (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)

    /**
     * The order matters. The settings go into the renderer first, so both child views see them
     * before they bind or load. Motion setup comes last, so it applies to whichever view is
     * current.
     */
    fun setWallpaper(media: WallpaperSettings) {
        wallpaper = media
        renderState.settings = media

        // Without a valid image, the method releases everything it holds, including the player,
        // bitmaps, sensors and scrim, and hides the layer.
        if (!media.hasValidImage()) {
            visibility = View.GONE
            skinView.reset()
            videoView?.let { vv ->
                vv.releasePlayer()
                removeView(vv)
            }
            videoView = null
            stopSensors()
            overlay.setBackgroundColor(Color.TRANSPARENT)
            return
        }
        visibility = View.VISIBLE

        if (media.mediaType == MediaType.Video) {
            // Clears any still bitmap or GIF so that it cannot be drawn over the video.
            skinView.reset()
            // 创建或更新 VideoView，视频铺底，SkinView / overlay 叠上
            val vv = videoView
            if (vv == null) {
                val newVv = VideoView(context, renderState)
                videoView = newVv
                // Index 0 puts the video beneath skinView and the overlay.
                addView(newVv, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
            // Passing the window's current visibility lets playback start paused when the window
            // is hidden.
            videoView?.bind(
                videoPath = media.path,
                ms = media,
                isLandscape = landscape,
                isVisible = windowVisibility == VISIBLE,
            )
        } else {
            val vv = videoView
            // Switching from video to an image releases the player before the view is dropped.
            if (vv != null) {
                vv.releasePlayer()
                removeView(vv)
                videoView = null
            }
            skinView.loadWallpaper(media, landscape)
        }

        // 平铺遮罩颜色，无则透明。
        val scrim = WallpaperRenderer.Scrim.colorFor(media, context)
        overlay.setBackgroundColor(scrim ?: Color.TRANSPARENT)

        if (media.motion.isTilt) {
            val sensor = tiltSensor ?: TiltSensorListener(context).also { tiltSensor = it }
            // The display is null while the view is detached, so this override can be null.
            sensor.rotationOverride = display?.rotation
            // smoothing: 0.5 .. 0.05
            sensor.smoothing = 0.5f - media.smooth / 100f * 0.45f
            val listener = tiltListener ?: WallpaperTiltListener(this).also { tiltListener = it }
            sensor.listener = listener
            // 每次重新绑定都确保传感器已注册
            val sm = sensor.sensorManager
            val sg = sensor.sensor
            // The active flag stores registerListener's result. This prevents registering twice,
            // and a failed registration is retried on the next call.
            if (sm != null && sg != null && !sensor.active) {
                sensor.active = sm.registerListener(sensor, sg, SensorManager.SENSOR_DELAY_GAME)
            }
        } else {
            stopSensors()
        }

        // 只有漂浮（Drift）模式才启动帧循环。
        val needDrift = driftRunning
        if (media.motion == MotionMode.Drift) {
            if (!needDrift) {
                driftRunning = true
                // The first tick comes after 33 ms, which gives roughly 30 frames per second.
                postDelayed(frameTicker, 33)
            }
        } else if (needDrift) {
            driftRunning = false
            removeCallbacks(frameTicker)
            renderState.phase = 0f
        }
    }

    /** Redraws the image or video with the renderer's current tilt. */
    fun applyTilt() {
        // The flag is cleared before redrawing, so the next sensor reading can post another
        // redraw.
        pendingFlag = false
        skinView.invalidate()
        videoView?.applyTransform()
    }

    /**
     * The sensor is unregistered only if registration succeeded. Both objects are then dropped, so
     * the next tilt setup builds fresh ones. Zeroing the tilt puts the content back at rest.
     */
    fun stopSensors() {
        tiltSensor?.let { s ->
            if (s.active) {
                s.sensorManager?.unregisterListener(s)
                s.active = false
                s.listener = null
            }
        }
        tiltSensor = null
        tiltListener = null
        renderState.tiltX = 0f
        renderState.tiltY = 0f
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // An orientation change alters the landscape value, so the wallpaper is re-applied to
        // recompute the layout and reload images.
        if (wallpaper.hasValidImage()) setWallpaper(wallpaper)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-runs the full setup, so a layer attached again shows its wallpaper.
        if (wallpaper.hasValidImage()) setWallpaper(wallpaper)
    }

    override fun onDetachedFromWindow() {
        // Detach mirrors the invalid-image branch. In addition, it cancels pending loads, so a
        // finished decode cannot write into the renderer afterwards.
        stopSensors()
        if (driftRunning) {
            driftRunning = false
            removeCallbacks(frameTicker)
            renderState.phase = 0f
        }
        videoView?.let { vv ->
            vv.releasePlayer()
            removeView(vv)
        }
        videoView = null
        skinView.reset()
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        val visible = visibility == VISIBLE
        videoView?.isVisible = visible
        // The player is touched only once it is prepared. runCatching absorbs any MediaPlayer
        // state exception.
        if (videoView?.prepared == true) {
            val player = videoView?.player
            if (visible) {
                runCatching { player?.start() }
            } else {
                runCatching { player?.pause() }
            }
        }
        if (visible) {
            // SkinView's paused flag also controls still images: while paused, onDraw draws
            // nothing.
            skinView.resumeAnimation()
        } else {
            skinView.pauseAnimation()
        }
    }

    private val frameTicker = object : Runnable {
        override fun run() {
            // A tick that was already posted exits here after drift stops, which ends the chain
            // even if removeCallbacks missed it.
            if (!driftRunning) return
            // The phase runs from 0 to 1 over a 24-second cycle. For example, an uptime of 30000
            // ms gives 6000 / 24000 = 0.25.
            renderState.phase = (android.os.SystemClock.uptimeMillis() % 24_000L) / 24_000f
            // Each child checks its own settings, so a view with motion Off is not redrawn on
            // every tick.
            if (skinView.wallpaper.motion != MotionMode.Off) {
                skinView.invalidate()
            }
            videoView?.let { vv ->
                if (vv.wallpaper.motion != MotionMode.Off) vv.applyTransform()
            }
            // The runnable reposts itself, which keeps the loop going until driftRunning is
            // cleared.
            postDelayed(this, 33)
        }
    }

    /**
     * A TextureView whose transform matrix maps the video onto the renderer's computed rect.
     * Opacity and blur come from the bound settings.
     */
    class VideoView(
        context: Context,
        @JvmField val renderState: WallpaperRenderer,
    ) : TextureView(context) {
        var wallpaper = WallpaperSettings.DEFAULT
            private set
        var landscape = false
            private set
        @JvmField
        var isVisible = false
        @JvmField
        var videoPath: String? = null
        @JvmField
        var prepared = false
        @JvmField
        var seekPosition = 0
        @JvmField
        var player: MediaPlayer? = null
        @JvmField
        var surface: Surface? = null

        /**
         * This runnable is posted whenever a new path is bound or the view is attached.
         */
        @JvmField
        val prepareTask: Runnable = VideoPrepareTask(this)

        fun bind(videoPath: String, ms: WallpaperSettings, isLandscape: Boolean, isVisible: Boolean) {
            wallpaper = ms
            landscape = isLandscape
            this.isVisible = isVisible
            // Opacity is a percentage, so 80 becomes an alpha of 0.8.
            alpha = ms.opacity / 100f
            // 视频模糊：给 TextureView 设 RenderEffect；模糊为 0 时置空。需 API 31。
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                // A blur of 40 or more gives the cap of 25, scaled by density. For example, blur
                // 20 at density 2 gives 12.5 × 2 = 25 px. A blur of 0 clears the effect.
                val r = (ms.blur / 40f * 25f).coerceIn(0f, 25f) * resources.displayMetrics.density
                setRenderEffect(
                    if (r > 0f) android.graphics.RenderEffect.createBlurEffect(
                        r, r, android.graphics.Shader.TileMode.CLAMP,
                    ) else null,
                )
            }
            renderState.settings = ms
            // A new path releases the old player, restarts from position 0 and replaces any queued
            // prepare, so only one prepare runs. The same path only re-applies the transform.
            if (this.videoPath != videoPath) {
                this.videoPath = videoPath
                releasePlayer()
                seekPosition = 0
                removeCallbacks(prepareTask)
                post(prepareTask)
                return
            }
            applyTransform()
        }

        fun releasePlayer() {
            // prepared is cleared first, so visibility changes stop touching the player while it
            // is being torn down.
            prepared = false
            runCatching { player?.stop() }
            player?.release()
            player = null
            surface?.release()
            surface = null
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Re-attaching always prepares again from position 0.
            seekPosition = 0
            removeCallbacks(prepareTask)
            post(prepareTask)
        }

        override fun onDetachedFromWindow() {
            removeCallbacks(prepareTask)
            releasePlayer()
            super.onDetachedFromWindow()
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            applyTransform()
        }

        fun applyTransform() {
            val w = width.toFloat()
            val h = height.toFloat()
            // Before layout the size is zero. Returning here avoids dividing by zero in the scale.
            if (w <= 0f || h <= 0f) return
            val rect = renderState.computeRect(w, h, landscape, 1f, 1f)
            val matrix = Matrix()
            // The TextureView first stretches the video to the view's bounds, so the scale is
            // taken relative to the view size. For example, a 1080×1920 view with a 1200×2133 rect
            // at (-60, -106) scales by about 1.111 and then shifts up and left.
            matrix.setScale(rect.width() / w, rect.height() / h)
            matrix.postTranslate(rect.left, rect.top)
            setTransform(matrix)
        }
    }

    /**
     * Draws a still bitmap through the renderer or an animated GIF drawable. Decoding runs on
     * background dispatchers and reports back on the main thread.
     */
    class SkinView(
        context: Context,
        private val renderState: WallpaperRenderer,
        private val scope: CoroutineScope,
    ) : View(context) {

        var wallpaper = WallpaperSettings.DEFAULT
            private set
        private var landscape = false
        /**
         * Identifies the current load. The value is checked after every suspension so that a stale
         * result is discarded.
         */
        private var loadKey: String? = null
        private var loadJob: Job? = null
        private var animatedDrawable: AnimatedImageDrawable? = null
        private var paused = false

        fun loadWallpaper(media: WallpaperSettings, landscape: Boolean) {
            this.wallpaper = media
            this.landscape = landscape
            renderState.settings = media

            val path = media.path
            if (path.lowercase().endsWith(".gif")) {
                val key = "gif|$path"
                // A GIF already loading or playing for this path is not restarted.
                if (loadKey == key) return
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    // Below API 28 a GIF falls back to the still-bitmap path, which uses its own
                    // key.
                    loadBitmap(media)
                } else {
                    loadKey = key
                    // The old job and animation are cancelled before the new launch, so two GIFs
                    // never run at once.
                    loadJob?.cancel()
                    stopAnimation()
                    loadJob = scope.launch { loadGif(media, key) }
                }
            } else {
                stopAnimation()
                loadBitmap(media)
            }
            invalidate()
        }

        fun reset() {
            // Clearing loadKey means the next loadWallpaper is never skipped as a duplicate.
            loadJob?.cancel()
            loadJob = null
            loadKey = null
            renderState.image = null
            renderState.blurImage = null
            renderState.fallbackWidth = 0f
            renderState.fallbackHeight = 0f
            stopAnimation()
            invalidate()
        }

        fun stopAnimation() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                animatedDrawable = null
                return
            }
            animatedDrawable?.let { drawable ->
                drawable.callback = null
                runCatching { drawable.stop() }
            }
            animatedDrawable = null
        }

        private suspend fun loadGif(media: WallpaperSettings, key: String) {
            // API 28+ 用 AnimatedImageDrawable 播放 GIF 动画
            val source = ImageDecoder.createSource(
                withContext(Dispatchers.IO) {
                    java.io.File(media.path)
                }
            )
            val drawable = withContext(Dispatchers.IO) {
                runCatching { ImageDecoder.decodeDrawable(source) }.getOrNull()
            } as? AnimatedImageDrawable ?: return run {
                // A single-frame GIF decodes to a plain drawable, so it goes through the
                // still-bitmap path.
                if (loadKey == key) loadBitmap(media)
            }
            // The key is checked again because a newer load may have replaced it while the decode
            // ran.
            if (loadKey != key) return

            drawable.callback = object : Drawable.Callback {
                override fun invalidateDrawable(d: Drawable) {
                    invalidate()
                }

                override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                    // The drawable gives an absolute uptime, which is converted here into the
                    // delay postDelayed expects.
                    postDelayed(what, `when` - android.os.SystemClock.uptimeMillis())
                }

                override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                    removeCallbacks(what)
                }
            }
            animatedDrawable = drawable
            drawable.start()
            invalidate()
        }

        private fun loadBitmap(media: WallpaperSettings) {
            // Before layout the display size stands in for the view size.
            val w = if (width > 0) width else resources.displayMetrics.widthPixels
            val h = if (height > 0) height else resources.displayMetrics.heightPixels
            // 把影响解码结果的参数都放进 key，任一参数变化都会重新解码。
            val fbMode = media.farBlur
            // For example, the key looks like "bmp|/a.jpg|1080|1920|10|5|Layered|20". Any change
            // to one of these values starts a new decode.
            val key = "bmp|${media.path}|$w|$h|${media.blur}|${media.depth}|" +
                "${media.motion}|$fbMode"
            if (loadKey == key) return
            loadKey = key
            loadJob?.cancel()
            loadJob = scope.launch {
                // The main image is decoded with blur 0 and drawn at once. The second image
                // follows later and only adds to what is already on screen.
                val main = loadContent(media, w, h, 0)
                if (loadKey != key) return@launch
                renderState.image = main
                renderState.settings = media
                invalidate()

                // 第二张图：Layered 模式按 farBlur 加载，其余模式传 0
                val bl = if (media.motion == MotionMode.Layered) fbMode else 0
                val blur = loadContent(media, w, h, bl)
                if (loadKey != key) return@launch
                renderState.blurImage = blur
                // A failed second decode leaves the main image on screen without a redraw.
                if (blur != null) invalidate()
            }
        }

        private suspend fun loadContent(
            media: WallpaperSettings,
            w: Int, h: Int, blur: Int,
        ): Bitmap? {
            return withContext(Dispatchers.Default) {
                // Any exception becomes null. If the main image is null, onDraw draws nothing.
                runCatching { WallpaperBitmaps.loadBitmap(context, media, w, h, blur) }.getOrNull()
            }
        }

        fun pauseAnimation() {
            paused = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                runCatching { animatedDrawable?.stop() }
            }
        }

        fun resumeAnimation() {
            paused = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                runCatching { animatedDrawable?.start() }
            }
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            if (!wallpaper.hasValidImage()) return
            if (paused) return
            val animDrawable = animatedDrawable
            if (animDrawable != null) {
                val w = width.toFloat()
                val h = height.toFloat()
                if (w <= 0f || h <= 0f) return
                // The drawable is sized to the rect and moved to its origin. The clip keeps an
                // oversized rect inside the view.
                val rect = renderState.computeRect(w, h, landscape, 1f, 1f)
                val count = canvas.save()
                canvas.clipRect(0f, 0f, w, h)
                canvas.translate(rect.left, rect.top)
                animDrawable.setBounds(0, 0, rect.width().toInt(), rect.height().toInt())
                animDrawable.draw(canvas)
                canvas.restoreToCount(count)
                return
            }
            val w = width.toFloat()
            val h = height.toFloat()
            if (w <= 0f || h <= 0f) return
            val bitmap = renderState.image
            if (bitmap == null || bitmap.isRecycled) return

            // 根据运动模式选择绘制路径
            when (wallpaper.motion) {
                MotionMode.Tilt -> renderState.drawTilted(canvas, w, h, landscape)
                MotionMode.Layered -> renderState.drawLayered(canvas, w, h, landscape)
                else -> renderState.drawImage(canvas, w, h, landscape)
            }
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // Only still images reload on resize, because the bitmap key includes the view size. A
            // GIF or a video keeps its current content.
            if (wallpaper.hasValidImage() && wallpaper.mediaType == MediaType.Image) {
                loadWallpaper(wallpaper, landscape)
            }
        }

        companion object {
            private const val DEFAULT_FRAME_INDEX = 0
        }
    }
}
