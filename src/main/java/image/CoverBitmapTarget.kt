package image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref
import top.wangchenyan.common.model.CommonResult

/**
 * Glide target of the classic playing screen's cover: hands the loaded bitmap, or a failure, to the
 * callback held in [objectRef].
 */
class CoverBitmapTarget(private val objectRef: Ref.ObjectRef<(CommonResult<Bitmap>) -> Any?>) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        objectRef.element(CommonResult.success(resource))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        objectRef.element(CommonResult.fail())
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
