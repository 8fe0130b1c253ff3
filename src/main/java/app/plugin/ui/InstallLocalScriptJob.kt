package app.plugin.ui

import kotlinx.coroutines.CoroutineScope

/** The install of a picked local script, launched by FileImportCallback: runs [installLocalScript]. */
class InstallLocalScriptJob(
    private val fragment: PluginListFragment,
    private val script: String,
    private val displayName: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.installLocalScript(script, displayName)
    }
}
