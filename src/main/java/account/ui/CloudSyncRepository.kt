package account.ui

import ag.d_2
import android.os.Build
import app.config.AppConfig
import app.result.PluginResult
import app.update.DeviceIdProvider
import com.blankj.utilcode.util.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import util.logging.Logs

object CloudSyncRepository {
    private const val BASE_URL = "https://sync-server.example/api/sync.php"
    private const val KEY_USER_ID = "user_id"

    private val modulefiles = lazy(SharedPreferencesProvider())

    private val userIdFlow = MutableStateFlow(modulefiles.value.getString(KEY_USER_ID, null))

    val loggedInUserId: StateFlow<String?> = userIdFlow

    suspend fun login(qqOrId: String, detail: String): PluginResult<*> {
        val jsonRequest = d_2().apply {
            n("action", "auth")
            n("user_id", qqOrId)
            n("password", detail)
            n("device_id", DeviceIdProvider.getDeviceId(AppConfig.context()))
            n("device_model", "${Build.BRAND} ${Build.MODEL}".trim())
            n("app_version", b_2.a())
        }

        val result = withContext(
            Dispatchers.IO,
            PostRequestAction(BASE_URL, "音动音乐服务器接口未找到", jsonRequest),
        )

        if (result.isSuccess()) {
            modulefiles.value.edit().putString(KEY_USER_ID, qqOrId).apply()
            userIdFlow.value = qqOrId
            val msg = (result.data as d_2?)?.m("message", "") ?: "登录成功"
            return PluginResult(AppConfig.config().resultCodes.success, null, msg)
        } else {
            val fixedMsg = if (result.message?.contains("QQ", ignoreCase = true) == true) {
                "该ID在音动音乐上还没有账号，请先在音动音乐里注册"
            } else {
                result.message
            }
            val fixedCode = if (result.code == AppConfig.config().resultCodes.success) Int.MIN_VALUE else result.code
            return PluginResult(fixedCode, fixedMsg, null)
        }
    }

    suspend fun downloadSyncData(): PluginResult<*> {
        val userId = userIdFlow.value ?: ""
        if (userId.isEmpty()) {
            return PluginResult.failure("请先登录音动音乐账号", 1)
        }

        val jsonRequest = Logs.jsonOf("action", "download", KEY_USER_ID, userId)

        val result = withContext(
            Dispatchers.IO,
            PostRequestAction(BASE_URL, "音动音乐服务器上还没有同步数据", jsonRequest),
        )

        if (result.isSuccess()) {
            val data = (result.data as d_2?)?.k("data") ?: d_2()
            return PluginResult(AppConfig.config().resultCodes.success, null, data)
        } else {
            val fixedCode = if (result.code == AppConfig.config().resultCodes.success) Int.MIN_VALUE else result.code
            return PluginResult(fixedCode, result.message, null)
        }
    }
}
