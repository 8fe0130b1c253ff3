/*
 * Links a sync-server account and holds its ID in a lazy preferences object and state flow of its
 * own, apart from AccountManager's. login posts the auth action, saves the ID on success and
 * publishes it through loggedInUserId. downloadSyncData then fetches that account's data, and
 * logout clears the ID. Each request is built as JSON and run through PostRequestAction on the IO
 * dispatcher with the address from baseUrl, and a failure that carries the success code is
 * re-coded to Int.MIN_VALUE.
 */
package account.ui

import org.json.JSONObject
import android.content.SharedPreferences
import android.os.Build
import top.wangchenyan.common.CommonApp
import top.wangchenyan.common.model.CommonResult
import app.update.DeviceIdProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import util.logging.Logs

object CloudSyncRepository {
    private const val BASE_URL = "https://sync-server.example/api/sync.php"
    private const val KEY_USER_ID = "user_id"

    /** The named address, unless the music.remote.hosts setting points the app's servers at this machine (tests, local runs): then the first of those hosts. */
    private fun baseUrl(): String =
        System.getProperty("music.remote.hosts")?.substringBefore(',')?.let { "$it/api/sync.php" } ?: BASE_URL

    private val modulefiles = lazy(SharedPreferencesProvider() as () -> SharedPreferences)

    /**
     * Read once on first use. login and logout keep it in step with the preferences.
     */
    private val userIdFlow = MutableStateFlow(modulefiles.value.getString(KEY_USER_ID, null))

    val loggedInUserId: StateFlow<String?> = userIdFlow

    suspend fun login(qqOrId: String, detail: String): CommonResult<String> {
        val jsonRequest = JSONObject().apply {
            put("action", "auth")
            // qqOrId is sent as user_id, and unlike AccountManager.register no qq field is ever
            // sent.
            put("user_id", qqOrId)
            put("password", detail)
            put("device_id", DeviceIdProvider.INSTANCE.getDeviceId(CommonApp.app))
            put("device_model", "${Build.BRAND} ${Build.MODEL}".trim())
            put("app_version", AppUtils.getAppVersionName())
        }

        val result = withContext(
            Dispatchers.IO,
            PostRequestAction(baseUrl(), "音动音乐服务器接口未找到", jsonRequest, null) as suspend CoroutineScope.() -> CommonResult<*>,
        )

        if (result.isSuccess) {
            modulefiles.value.edit().putString(KEY_USER_ID, qqOrId).apply()
            userIdFlow.value = qqOrId
            // An empty or missing server message falls back to the fixed success text.
            val msg = (result.data as JSONObject?)?.optString("message", "")?.takeIf { it.isNotEmpty() } ?: "登录成功"
            return CommonResult(CommonApp.config.apiConfig.successCode, null, msg)
        } else {
            // Any failure message that mentions QQ, in any letter case, is replaced with a prompt
            // to register in the app first. Other messages, including null, pass through
            // unchanged.
            val fixedMsg = if (result.message?.contains("QQ", ignoreCase = true) == true) {
                "该ID在音动音乐上还没有账号，请先在音动音乐里注册"
            } else {
                result.message
            }
            // Example: if the server reports failure but returns the success code, the code
            // becomes Int.MIN_VALUE, so callers cannot mistake the result for success.
            val fixedCode = if (result.code == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else result.code
            return CommonResult(fixedCode, fixedMsg, null)
        }
    }

    suspend fun downloadSyncData(): CommonResult<*> {
        val userId = userIdFlow.value ?: ""
        // With no linked ID, returns fail code 1 without sending a request.
        if (userId.isEmpty()) {
            return CommonResult.fail<Any>(1, "请先登录音动音乐账号")
        }

        val jsonRequest = Logs.jsonOf("action", "download", KEY_USER_ID, userId)

        val result = withContext(
            Dispatchers.IO,
            PostRequestAction(baseUrl(), "音动音乐服务器上还没有同步数据", jsonRequest, null) as suspend CoroutineScope.() -> CommonResult<*>,
        )

        if (result.isSuccess) {
            // A success without a nested data object yields an empty JSONObject.
            val data = (result.data as JSONObject?)?.optJSONObject("data") ?: JSONObject()
            return CommonResult(CommonApp.config.apiConfig.successCode, null, data)
        } else {
            val fixedCode = if (result.code == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else result.code
            return CommonResult(fixedCode, result.message, null)
        }
    }

    /** Forgets the linked YinDong ID; its panel then asks for a login again. */
    fun logout() {
        modulefiles.value.edit().remove(KEY_USER_ID).apply()
        userIdFlow.value = null
        ToastUtils.showShort("已退出音动音乐账号")
    }
}
