/*
 * Builds a JSON stats record and posts it through RemoteConfig.tryHosts. The record holds the
 * event type, device id, model, OS and app version, plus an optional keyword. It can be launched
 * as a coroutine block through invoke or called directly through execute.
 */
package app.update

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import org.json.JSONObject as JsonBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class StatsReportAction(
    private val type: String,
    private val context: Context,
    private val keyword: String?
) : suspend (CoroutineScope) -> Unit {

    /** The form the launch sites use: the trailing continuation is the unused completion. */
    constructor(type: String, context: Context, keyword: String?, completion: Continuation<*>?) : this(type, context, keyword)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val json = JsonBuilder()
        json.put("type", type)
        json.put("device_id", DeviceIdProvider.INSTANCE.getDeviceId(context))
        json.put("device_model", "${Build.BRAND} ${Build.MODEL}".trim())
        json.put("os_version", "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
        json.put("app_version", AppUtils.getAppVersionName())
        // keyword is added only when non-null, so the key is absent from the body rather than set
        // to null.
        keyword?.let { json.put("keyword", it) }
        val body = json.toString()

        // Two attempts, one second apart
        var attempts = 1
        // attempts takes the values 1 then 2, and a null result counts as a failure. The
        // one-second wait follows only the first failure, and after two failures the record is
        // dropped without an error.
        while (attempts < 3) {
            val result = RemoteConfig.INSTANCE.tryHosts(
                "hou/api/record.php",
                RecordRequest(type, body)
            )
            if (result != null) return
            if (attempts < 2) delay(1000L)
            attempts++
        }
    }
}
