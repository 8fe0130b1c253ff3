package app.plugin

/** The enabled plugins, in the repository's order. */
val PluginRepository.enabledPlugins: List<PluginSource>
    get() = getEnabledPlugins()
