package account.ui

import ag.d_2
import android.os.Build
import top.wangchenyan.common.CommonApp
import top.wangchenyan.common.model.CommonResult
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

    suspend fun login(qqOrId: String, detail: String): CommonResult<*> {
        val jsonRequest = d_2().apply {
            n("action", "auth")
            n("user_id", qqOrId)
            n("password", detail)
            n("device_id", DeviceIdProvider.getDeviceId(CommonApp.app))
            n("device_model", "${Build.BRAND} ${Build.MODEL}".trim())
            n("app_version", b_2.a())
        }

        val result = withContext(
            Dispatchers.IO,
            PostRequestAction(BASE_URL, "音动音乐服务器接口未找到", jsonRequest),
        )

        if (result.isSuccess) {
            modulefiles.value.edit().putString(KEY_USER_ID, qqOrId).apply()
            userIdFlow.value = qqOrId
            val msg = (result.data as d_2?)?.m("message", "") ?: "登录成功"
            return CommonResult(CommonApp.config.apiConfig.successCode, null, msg)
        } else {
            val fixedMsg = if (result.message?.contains("QQ", ignoreCase = true) == true) {
                "该ID在音动音乐上还没有账号，请先在音动音乐里注册"
            } else {
                result.message
            }
            val fixedCode = if (result.code == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else result.code
            return CommonResult(fixedCode, fixedMsg, null)
        }
    }

    suspend fun downloadSyncData(): CommonResult<*> {
        val userId = userIdFlow.value ?: ""
        if (userId.isEmpty()) {
            return CommonResult.fail(1, "请先登录音动音乐账号")
        }

        val jsonRequest = Logs.jsonOf("action", "download", KEY_USER_ID, userId)

        val result = withContext(
            Dispatchers.IO,
            PostRequestAction(BASE_URL, "音动音乐服务器上还没有同步数据", jsonRequest),
        )

        if (result.isSuccess) {
            val data = (result.data as d_2?)?.k("data") ?: d_2()
            return CommonResult(CommonApp.config.apiConfig.successCode, null, data)
        } else {
            val fixedCode = if (result.code == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else result.code
            return CommonResult(fixedCode, result.message, null)
        }
    }
}
