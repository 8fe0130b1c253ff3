package me.brinobex.music

import androidx.appcompat.app.AppCompatDelegate
import app.core.DarkModeService
import app.di.ConfigAction
import app.di.CrashLogHandler
import app.di.InjectableApplication
import app.di.IntentProvider
import app.likesong.LikeSongProcessorImpl
import app.player.AppEntryPoint
import app.router.Router
import app.router.RouterConfig
import app.settings.AppSettings
import top.wangchenyan.common.CommonApp
import top.wangchenyan.common.CommonConfig

/**
 * The application: the app component injects it, then it applies the stored night mode, configures
 * the common library and the router, keeps a log of crashes and connects to the music service.
 */
class MusicApplication : InjectableApplication() {
    lateinit var darkModeService: DarkModeService
    lateinit var databaseService: LikeSongProcessorImpl

    override fun onCreate() {
        super.onCreate()
        darkModeService.context = this
        // The liked songs' ids, which the song menus' 喜欢/取消喜欢 read, load once per run.
        databaseService.init()
        @Suppress("UNCHECKED_CAST")
        CommonApp.init(this, ConfigAction(this, 0) as CommonConfig.Builder.() -> Unit)
        // Routes to fragments open in the music fragment container activity; the screens ask for
        // bare paths ("/local_music"), which the tag joins to the registered "app://music/..." routes.
        Router.instance = RouterConfig(RouterConfig.Builder().apply {
            config = IntentProvider()
            tag = "app://music"
        })
        // The stored night mode ("0" follows the system) is applied before any screen starts.
        val storedMode = AppSettings.INSTANCE.darkMode
        val mode = listOf(DarkModeService.Mode.Light.INSTANCE, DarkModeService.Mode.Dark.INSTANCE)
            .firstOrNull { it.value == storedMode } ?: DarkModeService.Mode.Auto.INSTANCE
        AppCompatDelegate.setDefaultNightMode(mode.nightMode)
        Thread.setDefaultUncaughtExceptionHandler(
            CrashLogHandler(this, Thread.getDefaultUncaughtExceptionHandler())
        )
        AppEntryPoint.init(this)
    }

    companion object {
        @JvmField
        var state = 0
    }
}
