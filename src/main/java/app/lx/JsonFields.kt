package app.lx

import org.json.JSONObject

/** LxHostHttp's JSON field helpers as Kotlin extensions, for the Kotlin readers of plugin and lx items. */
object JsonFields {
    fun JSONObject.firstNonEmptyString(vararg keys: String): String? = LxHostHttp.firstNonEmptyString(this, *keys)

    fun JSONObject.firstPositiveLong(vararg keys: String): Long = LxHostHttp.firstPositiveLong(this, *keys)

    fun String?.stripHtml(): String = LxHostHttp.stripHtml(this)
}
