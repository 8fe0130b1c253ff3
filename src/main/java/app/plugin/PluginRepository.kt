/*
 * Keeps the plugin catalogue in the "plugin_repository" preferences: the list of plugin sources,
 * the subscription URLs, each plugin's user variables and scan flags, with each script stored as
 * "<id>.js" in a plugin directory. The sources and subscription lists are loaded once when the
 * object starts up and exposed as state flows; every save writes the JSON to preferences and then
 * replaces the flow value. Installing starts from a URL: its text is fetched and decoded, then
 * treated as a plugin set if it parses as one, otherwise as a single script. The suspending
 * writers share one mutex, which is not reentrant, so nothing that holds it may call another
 * locking method.
 */
package app.plugin

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.adapter.PluginDirSupplier
import top.wangchenyan.common.CommonApp
import app.core.JsonHelper
import org.json.JSONArray as JsonArray
import org.json.JSONObject as JsonObject
import top.wangchenyan.common.model.CommonResult as PluginResult
import com.google.gson.reflect.TypeToken
import java.io.File
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object PluginRepository {

    data class PluginSetItem(
        val url: String,
        val name: String
    )

    @JvmStatic
    val prefs: SharedPreferences by lazy {
        CommonApp.app.getSharedPreferences("plugin_repository", Context.MODE_PRIVATE)
    }
    private val scriptDirectory: File by lazy { PluginDirSupplier(1).invoke() as File }
    private val scriptMutex = Mutex()

    /**
     * Read once from preferences at startup; after that, only saveSources changes it.
     */
    private val _sources = MutableStateFlow(loadSources())
    @JvmField
    val sources: StateFlow<List<PluginSource>> = _sources
    private val _subscriptions = MutableStateFlow(loadSubscriptions())
    @JvmField
    val subscriptions: StateFlow<List<String>> = _subscriptions

    // lx plugins list their platforms as the keys of their "sources" object
    fun resolvePlatforms(platform: String, text: JsonObject): List<String> {
        // Platforms come from the keys of "sources", or from "initInfo.sources" when that is
        // missing. Known codes are returned in PLATFORMS order; if none are known, the raw keys
        // are returned instead. Example: keys wy, kw, foo give [kw, wy], while a lone key foo
        // gives [foo].
        if (platform == "lx") {
            val sources = text.optJSONObject("sources")
                ?: text.optJSONObject("initInfo")?.optJSONObject("sources")
            val arr = sources?.names()?.let { toStringList(it) } ?: emptyList()
            return PLATFORMS.filter { arr.contains(it) }
                .ifEmpty { arr }
        }

        // Other plugins use a "platforms" array (blank entries are dropped), then fall back to a
        // single non-blank "platform" string, and otherwise to an empty list.
        val arr = text.optJSONArray("platforms")?.let { toStringList(it) }
            .orEmpty()
        if (arr.isNotEmpty()) return arr

        val single = text.optString("platform", "")
        if (single.isBlank()) return emptyList()
        return listOf(single)
    }

    @JvmStatic
    fun getEnabledPlugins(): ArrayList<PluginSource> {
        // Returns a new mutable list, so callers can change it without touching the flow.
        return _sources.value.filterTo(ArrayList()) { s -> s.isEnabled }
    }

    private fun loadSources(): List<PluginSource> {
        // A missing key, unparseable JSON or a null result all yield an empty list, so startup
        // never fails on stored data.
        return try {
            val json = prefs.getString("plugin_sources", null)
                ?: return emptyList()
            JsonHelper.getGson().fromJson<List<PluginSource>>(
                json,
                object : TypeToken<List<PluginSource>>() {}.type
            ) ?: emptyList()
        } catch (e: Exception) {
            Log.w("PluginRepository", "load sources failed", e)
            emptyList()
        }
    }

    @JvmStatic
    fun findPlugin(id: String): PluginSource? {
        return _sources.value.firstOrNull { s -> s.id == id }
    }

    @JvmStatic
    fun saveSources(sources: List<PluginSource>) {
        // apply() writes to disk in the background. The flow updates at once, so observers see the
        // new list before the write finishes.
        prefs.edit().putString("plugin_sources", JsonHelper.getGson().toJson(sources)).apply()
        _sources.value = sources
    }

    @JvmStatic
    fun loadUserVars(pluginId: String): Map<String, String> {
        val text = prefs.getString("plugin_user_vars.$pluginId", null)
            ?: return emptyMap()
        // Malformed stored JSON yields an empty map. Non-string values are turned into their
        // string form by optString.
        return try {
            val item = JsonObject(text)
            val out = LinkedHashMap<String, String>()
            for (key in item.keys()) {
                out[key] = item.optString(key, "")
            }
            out
        } catch (e: Exception) {
            emptyMap()
        }
    }

    @JvmStatic
    fun decodeText(bytes: ByteArray): String {
        var data = bytes
        // strip a UTF-8 byte order mark
        if (data.size >= 3 && data[0] == 0xEF.toByte() && data[1] == 0xBB.toByte() && data[2] == 0xBF.toByte()) {
            data = data.copyOfRange(3, data.size)
        }
        // A fresh decoder reports malformed input instead of replacing it, so invalid UTF-8 throws
        // here and falls through to GB18030.
        val utf8 = runCatching { Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data)).toString() }
        if (utf8.isSuccess) {
            return utf8.getOrThrow()
        }
        // Charset.decode replaces bad bytes rather than throwing. The last fallback covers only
        // the case where GB18030 is not available.
        return runCatching { Charset.forName("GB18030").decode(ByteBuffer.wrap(data)).toString() }
            .getOrElse { String(data, Charsets.UTF_8) }
    }

    private fun loadSubscriptions(): List<String> {
        return try {
            val json = prefs.getString("plugin_subscriptions", null)
                ?: return emptyList()
            JsonHelper.getGson().fromJson<List<String>>(
                json,
                object : TypeToken<List<String>>() {}.type
            ) ?: emptyList()
        } catch (e: Exception) {
            Log.w("PluginRepository", "load subscriptions failed", e)
            emptyList()
        }
    }

    @JvmStatic
    fun saveSubscriptions(ids: ArrayList<String>) {
        // Same write-then-publish order as saveSources.
        prefs.edit().putString("plugin_subscriptions", JsonHelper.getGson().toJson(ids)).apply()
        _subscriptions.value = ids
    }

    @JvmStatic
    fun readScript(pluginId: String): String? {
        return try {
            val file = scriptFile(pluginId)
            if (file.exists()) file.readText() else null
        } catch (e: Exception) {
            Log.w("PluginRepository", "read script failed: $pluginId", e)
            null
        }
    }

    @JvmStatic
    fun scriptFile(pluginId: String): File {
        // Both paths are canonicalized, so ids containing ".." or separators are checked by where
        // they actually resolve. The id is rejected if the file would be the directory itself or
        // would lie outside it.
        val file = File(scriptDirectory, "$pluginId.js")
        val base = scriptDirectory.canonicalFile.toPath()
        val target = file.canonicalFile.toPath()
        if (target == base || !target.startsWith(base)) {
            throw IllegalArgumentException("invalid plugin id: $pluginId")
        }
        return file
    }

    @JvmStatic
    fun markScanPending(value: String) {
        // Uses commit(), so the value is on disk when this returns, unlike the apply() writes
        // elsewhere.
        prefs.edit().putString("scan_pending", value).commit()
    }

    @JvmStatic
    fun toStringList(array: JsonArray?): List<String> {
        if (array == null) {
            return emptyList()
        }
        val out = ArrayList<String>()
        for (i in 0 until array.length()) {
            val value = array.get(i)
            // JSON null becomes "" and is removed by the blank filter below. Example: ["kw", null,
            // " "] gives [kw].
            out.add(if (JsonObject.NULL == value) "" else value.toString())
        }
        return out.filterNot { it.isBlank() }
    }

    suspend fun removePlugin(pluginId: String) {
        // A failed file delete is only logged; the user variables and the list entry are still
        // removed.
        scriptMutex.withLock {
            withContext(Dispatchers.IO) {
                runCatching { scriptFile(pluginId).delete() }
                    .onFailure { Log.w("PluginRepository", "delete script failed: $pluginId", it) }
                prefs.edit().remove("plugin_user_vars.$pluginId").apply()
                saveSources(ArrayList(_sources.value.filter { it.id != pluginId }))
            }
        }
    }

    suspend fun persistSources(sources: ArrayList<PluginSource>) {
        scriptMutex.withLock {
            withContext(Dispatchers.IO) {
                saveSources(sources)
            }
        }
    }

    /**
     * Saves the plugin list in the order of [ids] (the dragged order of the list screen); plugins
     * whose id is not in [ids] keep their place after them.
     */
    suspend fun persistOrder(ids: List<String>) {
        // Example: current [a, b, c] with ids [c, x, a] gives [c, a, b]. Unknown ids are dropped,
        // and b keeps its relative place after them.
        val current = _sources.value
        val ordered = ArrayList(ids.mapNotNull { id -> current.firstOrNull { it.id == id } })
        ordered.addAll(current.filter { it.id !in ids })
        persistSources(ordered)
    }

    suspend fun loadPluginFromUrl(script: String, url: String, name: String, fromSubscription: Boolean): PluginResult<PluginSource> {
        return scriptMutex.withLock {
            withContext(Dispatchers.IO) {
                try {
                    // On failure the task's result is returned as is, before anything is written.
                    // The script file and list are updated only for a successful install.
                    val source = PluginInstallTask(script, url, fromSubscription, name).run().let { r -> if (!r.isSuccess) return@withContext r; r.data!! }
                    scriptFile(source.id).writeText(script)
                    // A plugin with the same id is replaced and moves to the end of the list.
                    val list = ArrayList(_sources.value.filter { it.id != source.id })
                    list.add(source)
                    saveSources(list)
                    PluginResult(CommonApp.config.apiConfig.successCode, null, source)
                } catch (e: Exception) {
                    Log.w("PluginRepository", "load plugin failed", e)
                    // Any exception becomes a failed result with Int.MIN_VALUE as its code, so
                    // callers never see a throw.
                    PluginResult(Int.MIN_VALUE, e.message, null)
                }
            }
        }
    }

    suspend fun fetchText(url: String): String? = withContext(Dispatchers.IO) {
        try {
            // Any failure, including a malformed URL or an I/O error, yields null.
            decodeText(URL(url).readBytes())
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun addSubscription(url: String, name: String) = withContext(Dispatchers.IO) {
        // Removing the URL before adding it keeps each URL once and moves a repeated one to the
        // end.
        val list = ArrayList(_subscriptions.value.filter { it != url })
        list.add(url)
        saveSubscriptions(list)
    }

    suspend fun installPlugin(url: String): PluginResult<List<String>> {
        val raw = fetchText(url)
            ?: return PluginResult(
                if (-1 != CommonApp.config.apiConfig.successCode) -1 else Int.MIN_VALUE,
                "无法获取插件地址内容",
                null
            )

        val content = raw.trim()
        // Only the trimmed text is used to detect a set; the untrimmed raw text is stored as the
        // script. A single script is named after the last path segment of the URL, or the whole
        // URL if it has no '/'.
        val setItems = parseSetItems(content) ?: run {
            val direct = loadPluginFromUrl(raw, url, url.substringAfterLast('/', url), false)
            val item = if (direct.isSuccess) direct.data!! else null
            if (item != null) {
                addSubscription(url, item.name)
                return PluginResult(
                    CommonApp.config.apiConfig.successCode,
                    null,
                    listOf(item.name)
                )
            }
            return PluginResult(
                if (direct.code != CommonApp.config.apiConfig.successCode) direct.code else Int.MIN_VALUE,
                direct.message ?: "插件安装失败",
                null
            )
        }

        val names = ArrayList<String>()
        for (item in setItems) {
            // Set entries that cannot be fetched or installed are skipped silently; the set
            // succeeds if at least one entry installs.
            val script = fetchText(item.url) ?: continue
            val result = loadPluginFromUrl(script, item.url, item.name, false)
            val source = if (result.isSuccess) result.data!! else null
            if (source != null) {
                names.add(source.name)
            }
        }

        if (names.isEmpty()) {
            return PluginResult(
                if (-1 != CommonApp.config.apiConfig.successCode) -1 else Int.MIN_VALUE,
                "插件集里没有可安装的插件",
                null
            )
        }

        // The set's URL is recorded as a single subscription, not one per entry.
        addSubscription(url, names.first())
        return PluginResult(CommonApp.config.apiConfig.successCode, null, names)
    }

    // a plugin set is a JSON list of plugin entries, each with a script url and a name
    private fun parseSetItems(content: String): ArrayList<PluginSetItem>? {
        // Plain script text does not start with '{' or '[', so it is never parsed as JSON here.
        if (!content.startsWith("{") && !content.startsWith("[")) {
            return null
        }
        try {
            val array: JsonArray = if (content.startsWith("[")) {
                JsonArray(content)
            } else {
                // For an object, the first array found under "plugins", "plugin" or "sources" is
                // used.
                JsonObject(content).optJSONArray("plugins")
                    ?: JsonObject(content).optJSONArray("plugin")
                    ?: JsonObject(content).optJSONArray("sources")
                    ?: return null
            }

            val out = ArrayList<PluginSetItem>()
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                val url = item.optString("url", "")
                // Entries without a url are skipped. Example:
                // [{"url":"a","name":"A"},{"name":"B"}] yields one item.
                if (url.isBlank()) continue
                out.add(PluginSetItem(url, item.optString("name", "")))
            }
            // A set with no usable entries falls through to null, so the caller installs the
            // content as a single script.
            if (out.isNotEmpty()) {
                return out
            }
        } catch (e: Exception) {
            // not a plugin set
        }
        return null
    }

    suspend fun persistSubscriptions(ids: ArrayList<String>) {
        scriptMutex.withLock {
            withContext(Dispatchers.IO) {
                saveSubscriptions(ids)
            }
        }
    }

    suspend fun saveUserVars(pluginId: String, vars: Map<String, String>): String {
        return scriptMutex.withLock {
            withContext(Dispatchers.IO) {
                // Returns the stored JSON text, so the caller gets exactly what was persisted.
                val text = JsonObject(vars).toString()
                prefs.edit().putString("plugin_user_vars.$pluginId", text).apply()
                text
            }
        }
    }

    suspend fun persistScanFlag(value: Boolean) {
        scriptMutex.withLock {
            withContext(Dispatchers.IO) {
                prefs.edit().putBoolean("scan_enabled", value).apply()
            }
        }
    }

    suspend fun persistPluginEnabled(pluginId: String, enabled: Boolean) {
        scriptMutex.withLock {
            withContext(Dispatchers.IO) {
                // Only the entry with a matching id is replaced. An unknown id leaves the list as
                // it was, but it is still written again.
                saveSources(ArrayList(_sources.value.map { if (it.id == pluginId) PluginSource.copyWithEnabled(it, enabled) else it }))
            }
        }
    }

    suspend fun deleteAll(ids: List<String>) {
        scriptMutex.withLock {
            // The action runs on the IO dispatcher while holding the shared mutex, like the other
            // writers.
            withContext(Dispatchers.IO, DeleteAllInvokeContinuation(ids, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    suspend fun setAllEnabled(enabled: Boolean) {
        scriptMutex.withLock {
            withContext(Dispatchers.IO, SetAllEnabledAction(enabled, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * This order sets the order of platforms returned for lx plugins.
     */
    private val PLATFORMS = listOf("kw", "kg", "tx", "wy", "mg", "xm")
}
