// Stand-in for android-common's CommonApp (com.github.wangchenyan:android-common, not served): holds the application and the library config.
package top.wangchenyan.common

import android.app.Application
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.flow.MutableStateFlow

object CommonApp {
    private var initApp: Application? = null

    /** The application given to [init]; before that, the running application as utilcode finds it. */
    @JvmStatic
    val app: Application
        get() = initApp ?: Utils.getApp()

    @JvmStatic
    lateinit var config: CommonConfig
        private set

    @JvmStatic
    fun init(app: Application, block: CommonConfig.Builder.() -> Unit) {
        initApp = app
        config = CommonConfig.Builder().apply(block).build()
    }

    /** Debug switch: when true, the app's HTTP client logs requests. Off by default. */
    @JvmStatic
    val debugHttpLog = MutableStateFlow(false)
}
