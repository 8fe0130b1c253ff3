package datasource

import android.util.Log
import app.api.MusicApi
import app.config.AppConfig
import app.net.NetException
import app.net.NetResult
import app.settings.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchPlayUrlCoroutine(
    private val songId: Long,
) {
    /**
     * Requests the play URL for songId at AppSettings.playSoundQuality2 on Dispatchers.IO and
     * returns the first entry's url, or an empty string on any failure.
     */
    suspend fun invoke(): String {
        val net = withContext(Dispatchers.IO) {
            AppConfig.get().apiConfig.beforeRequest()
            // Any Throwable from the request is logged and turned into a NetResult carrying its
            // message and code, so request errors reach the checks below instead of propagating.
            val result = try {
                MusicApi.get().getPlayUrl(songId, AppSettings.playSoundQuality2)
            } catch (e: Throwable) {
                Log.e("ApiCaller", "request error", e)
                val error = NetException.from(e)
                NetResult(error.errorMessage, error.code)
            }
            val apiConfig = AppConfig.get().apiConfig
            // Codes reporting an invalid login hand over to the auth callback
            if (result.code in apiConfig.authInvalidCodes) {
                Log.e("ApiCaller", "request auth invalid")
                apiConfig.onAuthInvalid()
            }
            result
        }
        val playInfo = net.data
        // An empty string is returned when the code is not successCode, the data is null or the
        // list is empty; only the first entry is used.
        return if (net.code == AppConfig.get().apiConfig.successCode && playInfo != null && playInfo.isNotEmpty()) {
            playInfo.first().url
        } else {
            ""
        }
    }
}
