// Stand-in for android-common's CommonApp (com.github.wangchenyan:android-common, not served): holds the application and the library config.
package top.wangchenyan.common

import android.app.Application

object CommonApp {
    @JvmStatic
    lateinit var app: Application
        private set

    @JvmStatic
    lateinit var config: CommonConfig
        private set

    @JvmStatic
    fun init(app: Application, block: CommonConfig.Builder.() -> Unit) {
        this.app = app
        config = CommonConfig.Builder().apply(block).build()
    }
}
