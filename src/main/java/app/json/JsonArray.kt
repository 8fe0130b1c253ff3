package app.json

import org.json.JSONArray

/** A JSON array held as a list, with the same value mapping as [JsonObject]. */
class JsonArray(val list: MutableList<Any?> = ArrayList()) {

    val size: Int
        get() = list.size

    operator fun get(index: Int): Any? = list.getOrNull(index)

    fun getObject(index: Int): JsonObject? = list.getOrNull(index) as? JsonObject

    fun put(value: Any?) {
        list.add(value)
    }

    fun toJson(): JSONArray {
        val json = JSONArray()
        for (value in list) {
            json.put(JsonObject.toJsonValue(value))
        }
        return json
    }

    override fun toString(): String = toJson().toString()

    companion object {
        fun fromJson(json: JSONArray): JsonArray {
            val result = JsonArray()
            for (index in 0 until json.length()) {
                result.list.add(JsonObject.fromJsonValue(json.opt(index)))
            }
            return result
        }
    }
}
