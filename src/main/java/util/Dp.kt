package util

import com.blankj.utilcode.util.SizeUtils

/** This many dp in pixels, for the current screen density. */
val Float.dp: Int
    get() = SizeUtils.dp2px(this)
