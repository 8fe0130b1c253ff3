/*
 * Runs a test search on a source with a fixed keyword, page 1 and type music.
 */
package app.plugin

private suspend fun testList(input: app.plugin.PluginSource): Any? =
        app.plugin.PluginEngine.searchMusic(input, "周杰伦", 1, "music")
