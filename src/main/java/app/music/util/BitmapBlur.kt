package app.music.util

import android.content.Context
import android.graphics.Bitmap
import app.glass.BlurRenderer

/** Gaussian blur of a bitmap through the shared [BlurRenderer]. */
object BitmapBlur {

    /** Returns a blurred copy of [bitmap], or [bitmap] itself when blurring fails. */
    @JvmStatic
    fun blurBitmap(bitmap: Bitmap, context: Context, radius: Float): Bitmap {
        val source = if (bitmap.config == Bitmap.Config.ARGB_8888) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, false)
        val target = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        return if (BlurRenderer.INSTANCE.blur(source, target, radius, context)) target else bitmap
    }
}
