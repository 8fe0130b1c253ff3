/*
 * Runs a test song search through the option's lxKey with a fixed keyword.
 */
package app.plugin

private suspend fun testSearch(input: app.plugin.PluginSourceOption): Any? =
        app.lx.LxSourceSearch.searchSongs(input.lxKey, "周杰伦", 3)
