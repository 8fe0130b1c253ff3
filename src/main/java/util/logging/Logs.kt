package util.logging

import org.json.JSONObject

/** Builds the JSON bodies of the account and cloud-sync requests. */
object Logs {
    /** A JSON object from alternating keys and values: jsonOf("action", "status", "user_id", id). */
    @JvmStatic
    fun jsonOf(vararg keysAndValues: Any?): JSONObject {
        val json = JSONObject()
        var i = 0
        while (i + 1 < keysAndValues.size) {
            json.put(keysAndValues[i].toString(), keysAndValues[i + 1])
            i += 2
        }
        return json
    }
}
