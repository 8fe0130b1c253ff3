package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref
import top.wangchenyan.common.model.CommonResult

/**
 * Glide target of the folia playing screen's cover: hands the loaded bitmap, or a failure, to the
 * callback held in [callbackRef].
 */
class CoverLoadTarget(private val callbackRef: Ref.ObjectRef<(CommonResult<Bitmap>) -> Any?>) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callbackRef.element(CommonResult.success(resource))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        callbackRef.element(CommonResult.fail())
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
