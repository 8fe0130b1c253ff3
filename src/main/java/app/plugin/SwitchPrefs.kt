package app.plugin

import app.settings.SourceSwitchSettings

/**
 * The source-switch settings as [SourceSwitcher] reads them: plain values of
 * [SourceSwitchSettings]'s delegated prefs (index = position in its property table).
 */
object SwitchPrefs {
    private val store get() = SourceSwitchSettings.INSTANCE
    private val props get() = SourceSwitchSettings.properties

    val enabled2: Boolean get() = store.enabled
    val parallelCount: Int get() = SourceSwitchSettings.rivalsSetting.getValue(store, props[1])
    val to128kSetting: Boolean get() = SourceSwitchSettings.to128kSetting.getValue(store, props[2])
    val stepDownQualitySetting: Boolean get() = SourceSwitchSettings.stepDownQualitySetting.getValue(store, props[3])
    val crossScriptSetting: Boolean get() = SourceSwitchSettings.crossScriptSetting.getValue(store, props[4])
    val crossPlatformSetting: Boolean get() = SourceSwitchSettings.crossPlatformSetting.getValue(store, props[5])
    /** Whether a quality step-down is announced. */
    val notifySetting: Boolean get() = SourceSwitchSettings.notifyQualitySetting.getValue(store, props[7])

    /** The plugin id bound to [source], or "" when none is. */
    fun getBindingFor(source: String): String = store.getBinding(source)

    @Suppress("UNCHECKED_CAST")
    fun getStrategyOrder(): List<String> = store.strategyOrder as List<String>
}
