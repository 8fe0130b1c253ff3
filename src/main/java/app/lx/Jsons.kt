package app.lx

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONArray
import org.json.JSONObject

/**
 * Kotlin face of [LxHostHttp] for the lx sources written in Kotlin: its requests are suspend
 * functions written out as Java continuations, so they are joined here; the JSON and digest
 * helpers are its own.
 */
object Jsons {
    /** GET [url]; the body, or null. */
    suspend fun requestWithDefaultParams(url: String): String? =
        suspendCoroutineUninterceptedOrReturn { cont -> LxHostHttp.getNullable(LxHostHttp.INSTANCE, url, cont) }

    /** GET [url] with [headers]; the body, or null. */
    suspend fun requestWithParams(url: String, headers: Map<String, String>): String? =
        suspendCoroutineUninterceptedOrReturn { cont -> LxHostHttp.request(url, headers, cont) }

    /** POST [body] as JSON to [url] with [headers]; the body of the answer, or null. */
    suspend fun requestWithHeaders(url: String, body: String, headers: Map<String, String>): String? =
        suspendCoroutineUninterceptedOrReturn { cont -> LxHostHttp.requestWithExtra(url, body, headers, cont) }

    fun parse(text: String?): JSONObject? = LxHostHttp.parseJsonObject(text)

    fun parseJsonObject(text: String?): JSONObject? = LxHostHttp.parseJsonObject(text)

    fun getJsonArray(obj: JSONObject, path: String): JSONArray? = LxHostHttp.getJsonArray(obj, path)

    fun firstNonEmptyString(json: JSONObject, vararg keys: String): String? =
        LxHostHttp.firstNonEmptyString(json, *keys)

    fun firstPositiveLong(json: JSONObject, vararg keys: String): Long = LxHostHttp.firstPositiveLong(json, *keys)

    fun digestHex(text: String): String = LxHostHttp.digest(text)
}
