package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref
import top.wangchenyan.common.model.CommonResult

/** Glide target that hands the loaded bitmap, or a failure, to the handler held in [handler]. */
class BitmapCallbackTarget(private val handler: Ref.ObjectRef<(CommonResult<Bitmap>) -> Any?>) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        handler.element(CommonResult.success(resource))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        handler.element(CommonResult.fail())
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
