package app.update

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts one usage-stats report to the URL that RemoteConfig.tryHosts hands it. A null result (an
 * error status or no answer) lets tryHosts move on to the next host.
 */
class RecordRequest(
    private val type: String,
    private val body: String,
) : (String) -> Int? {

    override fun invoke(url: String): Int? {
        val request = Request.Builder()
            .url(url)
            .post(body.toRequestBody(ReporterDefaults.MEDIA_TYPE))
            .build()
        return RemoteConfig.getClient().newCall(request).execute().use { response ->
            if (response.isSuccessful) response.code else null
        }
    }
}
