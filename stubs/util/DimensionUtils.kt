// Stand-in for android-common's dp conversion (com.github.wangchenyan:android-common, not served), which hands the value to
// utilcode's SizeUtils.
package util

import com.blankj.utilcode.util.SizeUtils

object DimensionUtils {
    @JvmStatic
    fun dp(value: Float): Int = SizeUtils.dp2px(value)
}
