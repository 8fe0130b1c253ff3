package app.json

import org.json.JSONArray
import org.json.JSONObject

/**
 * A JSON object held as an ordered map. Nested objects and arrays are JsonObject / JsonArray,
 * JSON null is null. Parsing and printing go through org.json.
 */
class JsonObject(val map: MutableMap<String, Any?> = LinkedHashMap()) {

    /** Parses [text]; throws org.json.JSONException when it is not a JSON object. */
    constructor(text: String) : this(fromJson(JSONObject(text)).map)

    operator fun get(key: String): Any? = map[key]

    fun put(key: String, value: Any?) {
        map[key] = value
    }

    fun keys(): Iterator<String> = map.keys.toList().iterator()

    fun getString(key: String, default: String): String {
        return when (val value = map[key]) {
            null -> default
            is String -> value
            else -> value.toString()
        }
    }

    fun getLong(key: String): Long {
        return when (val value = map[key]) {
            is Number -> value.toLong()
            is String -> value.trim().toLongOrNull() ?: value.trim().toDoubleOrNull()?.toLong() ?: 0L
            else -> 0L
        }
    }

    fun getBoolean(key: String): Boolean {
        return when (val value = map[key]) {
            is Boolean -> value
            is String -> value.equals("true", ignoreCase = true)
            else -> false
        }
    }

    fun getObject(key: String): JsonObject? = map[key] as? JsonObject

    fun getArray(key: String): JsonArray? = map[key] as? JsonArray

    fun toJson(): JSONObject {
        val json = JSONObject()
        for ((key, value) in map) {
            json.put(key, toJsonValue(value))
        }
        return json
    }

    override fun toString(): String = toJson().toString()

    companion object {
        fun fromJson(json: JSONObject): JsonObject {
            val result = JsonObject()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                result.map[key] = fromJsonValue(json.opt(key))
            }
            return result
        }

        internal fun fromJsonValue(value: Any?): Any? = when (value) {
            null, JSONObject.NULL -> null
            is JSONObject -> fromJson(value)
            is JSONArray -> JsonArray.fromJson(value)
            else -> value
        }

        internal fun toJsonValue(value: Any?): Any? = when (value) {
            null -> JSONObject.NULL
            is JsonObject -> value.toJson()
            is JsonArray -> value.toJson()
            else -> value
        }
    }
}
