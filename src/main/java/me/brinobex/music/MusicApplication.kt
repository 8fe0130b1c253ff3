package me.brinobex.music

import app.core.DarkModeService
import app.di.ConfigAction
import app.di.CrashLogHandler
import app.di.InjectableApplication
import app.likesong.LikeSongProcessorImpl
import app.player.AppEntryPoint
import top.wangchenyan.common.CommonApp
import top.wangchenyan.common.CommonConfig

/**
 * The application: the app component injects it, then it configures the common library, keeps a
 * log of crashes and connects to the music service.
 */
class MusicApplication : InjectableApplication() {
    lateinit var darkModeService: DarkModeService
    lateinit var databaseService: LikeSongProcessorImpl

    override fun onCreate() {
        super.onCreate()
        @Suppress("UNCHECKED_CAST")
        CommonApp.init(this, ConfigAction(this, 0) as CommonConfig.Builder.() -> Unit)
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
