package app.lx

import org.json.JSONArray
import org.json.JSONObject

// The JSON reads of the lx sources written in Kotlin: a missing or mistyped field gives the default.

fun JSONObject.getInt(key: String, default: Int): Int = optInt(key, default)

fun JSONObject.getString(key: String, default: String): String = optString(key, default)

fun JSONObject.getArray(key: String): JSONArray? = optJSONArray(key)

val JSONArray.size: Int
    get() = length()

fun JSONArray.getObject(index: Int): JSONObject? = optJSONObject(index)
