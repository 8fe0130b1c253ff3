// Stand-in for android-common's CommonConfig (com.github.wangchenyan:android-common, not served): the settings the app gives the library.
package top.wangchenyan.common

import top.wangchenyan.common.ext.ImageLoaderConfig
import top.wangchenyan.common.net.ApiConfig
import top.wangchenyan.common.widget.TitleLayoutConfig

class CommonConfig(builder: Builder) {
    val isDarkMode: () -> Boolean = builder.isDarkMode
    val titleLayoutConfig: TitleLayoutConfig = builder.titleLayoutConfig
    val imageLoaderConfig: ImageLoaderConfig = builder.imageLoaderConfig
    val apiConfig: ApiConfig = builder.apiConfig

    class Builder {
        @JvmField
        var isDarkMode: () -> Boolean = { false }

        @JvmField
        var titleLayoutConfig: TitleLayoutConfig = TitleLayoutConfig(TitleLayoutConfig.Builder())

        @JvmField
        var imageLoaderConfig: ImageLoaderConfig = ImageLoaderConfig(ImageLoaderConfig.Builder())

        @JvmField
        var apiConfig: ApiConfig = ApiConfig(ApiConfig.Builder {})

        fun build() = CommonConfig(this)
    }
}
