// Stand-in for android-common's ImageLoaderConfig (com.github.wangchenyan:android-common, not served): the placeholder shown while images load.
package top.wangchenyan.common.ext

class ImageLoaderConfig(builder: Builder) {
    val placeholder: Int = builder.placeholder

    class Builder {
        /** Drawable resource, 0 for none. */
        @JvmField
        var placeholder: Int = 0
    }
}
