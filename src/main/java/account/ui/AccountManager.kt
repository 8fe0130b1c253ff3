/*
 * Keeps the signed-in account ID in shared preferences and mirrors it in a state flow. It wraps
 * the server actions auth, download, recover and status: each builds a JSON request, runs it
 * through PostRequestAction on the IO dispatcher and rewraps the outcome. Within this file,
 * register and logout are the only writers of the stored ID, and each updates the preferences and
 * userIdState together, so userId and isLoggedIn agree with what is saved. postJson is a
 * lower-level JSON POST helper that turns network, non-JSON and parse failures into null and logs
 * a short excerpt of the body. Calls that need an account return a fail result with code 1 before
 * any request when no ID is stored.
 */
package account.ui

import org.json.JSONObject
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import top.wangchenyan.common.CommonApp
import app.home.AccountStoreSupplier
import top.wangchenyan.common.model.CommonResult
import app.update.DeviceIdProvider
import app.update.RemoteConfig
import app.adapter.CoverBackgroundConsumer
import app.backup.CloudSyncProcessor
import app.backup.CloudUploadResult
import app.backup.SongItem
import app.backup.UploadToCloudJob
import app.likesong.LikeSongProcessor
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import util.logging.Logs
import java.net.SocketTimeoutException
import java.util.regex.Pattern

object AccountManager {
    private const val PREF_USER_ID = "user_id"
    private const val TAG = "AccountManager"
    private val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Built on first access from AccountStoreSupplier. The userIdState initialiser reads it, so
     * the preferences are opened as soon as AccountManager itself is first touched.
     */
    val modulefiles: Lazy<SharedPreferences> = lazy(AccountStoreSupplier(1) as () -> SharedPreferences)
    /** The account preferences, as the Java callers read them. */
    @JvmField
    val userPrefs: Lazy<SharedPreferences> = modulefiles
    @JvmField
    val userIdState = MutableStateFlow(modulefiles.value.getString(PREF_USER_ID, null))

    val userIdFlow: StateFlow<String?> = userIdState

    class Response(val statusCode: Int, val body: JSONObject)

    @JvmStatic
    fun postJson(body: JSONObject, url: String): Response? {
        try {
            val httpResponse = try {
                val request = Request.Builder()
                    .url(url)
                    .header("User-Agent", "Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36")
                    .header("Accept", "application/json, text/plain, */*")
                    .header("Accept-Language", "zh-CN,zh;q=0.9")
                    .method("POST", body.toString().toRequestBody(JSON_MEDIA_TYPE))
                    .build()

                RemoteConfig.getClient().newCall(request).execute()
            } catch (e: Exception) {
                logRequestError(e, url)
                return null
            }

            // use closes the response on every path, including the early null return for a body
            // that is not JSON.
            return httpResponse.use { resp ->
                val httpBody = resp.body?.string()?.trim()
                val statusCode = resp.code
                // Example: an HTML error page that begins with '<html>' gives null here, so the
                // warning below logs a readable extract rather than the raw page.
                val body2 = httpBody.orEmpty().takeIf { it.startsWith("{") }
                val jsonObj = body2?.let {
                    runCatching { JSONObject(it) }.getOrNull()
                }

                if (jsonObj == null) {
                    val protocol = resp.protocol.toString()
                    val snippet = extractErrorSnippet(httpBody.orEmpty())
                    Log.w(TAG, "HTTP $statusCode ($protocol) 没给出 JSON: $snippet")
                    return null
                }

                Response(statusCode, jsonObj)
            }
        } catch (e: Exception) {
            logRequestError(e, url)
            return null
        }
    }

    private fun logRequestError(e: Exception, url: String) {
        val desc = if (e is SocketTimeoutException) "请求超时" else "网络错误: ${e.message}"
        Log.w(TAG, "$desc: $url")
    }

    // Strips markup from an HTML error page to get a short readable excerpt.
    fun extractErrorSnippet(html: String): String {
        // Style and script blocks are removed first, together with their contents. The
        // backreference \1 makes each closing tag match its own opening tag.
        val text = Pattern.compile("(?is)<(style|script)[^>]*>.*?</\\1>")
            .matcher(html)
            .replaceAll(" ")
        val stripped = Pattern.compile("(?s)<[^>]*>").matcher(text).replaceAll(" ")
        val collapsed = Pattern.compile("\\s+").matcher(stripped).replaceAll(" ")
        // Example: '<html><body><h1>502 Bad Gateway</h1></body></html>' becomes a run of spaces
        // around the text, which collapses and trims to '502 Bad Gateway'. If no readable text
        // remains, the first 200 raw characters are returned instead.
        val snippet = collapsed.trim().take(400)
        if (snippet.isEmpty()) {
            return html.take(200)
        }
        return snippet
    }

    val userId: String
        get() = userIdState.value ?: ""

    @JvmStatic
    fun isLoggedIn(): Boolean =
        !userIdState.value.isNullOrEmpty()

    suspend fun requestApi(json: JSONObject, failMessage: String): CommonResult<*> {
        // Runs the request on the IO dispatcher, so callers may invoke it from the main thread.
        // Here the first argument is null, whereas CloudSyncRepository passes its own address.
        return withContext(Dispatchers.IO, PostRequestAction(null, failMessage, json, null) as suspend kotlinx.coroutines.CoroutineScope.() -> CommonResult<*>)
    }

    suspend fun register(userId: String, password: String, qq: String): CommonResult<String> {
        val req = JSONObject().apply {
            put("action", "auth")
            put("user_id", userId)
            put("password", password)
            // qq is sent only when it is non-empty. login passes an empty one, so the same auth
            // action serves both sign-in and registration.
            if (qq.isNotEmpty()) put("qq", qq)
            put("device_id", DeviceIdProvider.INSTANCE.getDeviceId(CommonApp.app))
            put("device_model", "${Build.BRAND} ${Build.MODEL}".trim())
            put("app_version", AppUtils.getAppVersionName())
        }

        val failMsg = if (qq.isEmpty()) "该ID尚未注册，请先注册账号" else "QQ号不能为空"
        val result = requestApi(req, failMsg)

        if (result.isSuccess) {
            // The ID is saved before the flow changes, so a collector that reads the preferences
            // already sees the new value.
            modulefiles.value.edit().putString(PREF_USER_ID, userId).apply()
            userIdState.value = userId
            val msg = (result.data as JSONObject?)?.optString("message", "") ?: "操作成功"
            return CommonResult(CommonApp.config.apiConfig.successCode, null, msg)
        } else {
            // A failed request must not carry the success code.
            val failCode = if (result.code == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else result.code
            return CommonResult(failCode, result.message, null)
        }
    }

    suspend fun downloadFromCloud(): CommonResult<*> {
        val userId = this.userId
        // With no one signed in, returns code 1 without sending a request.
        if (userId.isEmpty()) return CommonResult.fail<Any>(1, "请先登录账号")

        val req = Logs.jsonOf("action", "download", PREF_USER_ID, userId)
        val result = requestApi(req, "云端还没有同步数据")

        if (result.isSuccess) {
            // Unwraps the nested data object. A success without one yields an empty JSONObject,
            // never null.
            val data = (result.data as JSONObject?)?.optJSONObject("data") ?: JSONObject()
            return CommonResult(CommonApp.config.apiConfig.successCode, null, data)
        } else {
            val failCode = if (result.code == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else result.code
            return CommonResult(failCode, result.message, null)
        }
    }

    suspend fun recoverPassword(qq: String, newPassword: String): CommonResult<String> {
        val req = JSONObject().apply {
            put("action", "recover")
            put("qq", qq)
            put("new_password", newPassword)
        }

        val result = requestApi(req, "未找到与该QQ号关联的账号，请检查QQ号")

        if (result.isSuccess) {
            // The recovered account's ID comes back as data but is not stored, so the user still
            // has to sign in afterwards.
            val userIdInfo = (result.data as JSONObject?)?.optString("user_id", "") ?: ""
            return CommonResult(CommonApp.config.apiConfig.successCode, null, userIdInfo)
        } else {
            val failCode = if (result.code == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else result.code
            return CommonResult(failCode, result.message, null)
        }
    }

    suspend fun fetchSyncStatus(): CommonResult<*> {
        val userId = this.userId
        if (userId.isEmpty()) return CommonResult.fail<Any>(1, "请先登录账号")

        val req = Logs.jsonOf("action", "status", PREF_USER_ID, userId)
        val result = requestApi(req, "云端还没有同步数据")

        if (result.isSuccess) {
            val data = result.data as JSONObject?
            val meta = data
                ?.takeIf { it.optBoolean("has_data") }
                ?.optJSONObject("meta")
                ?: JSONObject()
            return CommonResult(CommonApp.config.apiConfig.successCode, null, meta)
        } else {
            val failCode = if (result.code == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else result.code
            return CommonResult(failCode, result.message, null)
        }
    }

    /** Signs in with an existing ID: the same auth call as register, without a QQ number. */
    suspend fun login(userId: String, password: String): CommonResult<String> = register(userId, password, "")

    /** Forgets the stored ID; the screen then shows the login panel again. */
    fun logout() {
        modulefiles.value.edit().remove(PREF_USER_ID).apply()
        // Clearing the flow makes isLoggedIn false and userId empty at once, while apply writes
        // the removal to disk asynchronously.
        userIdState.value = null
        ToastUtils.showShort("已退出账号")
    }

    /** Restores the cloud copy on this device and sums up what came back. */
    suspend fun syncDown(likeSongProcessor: LikeSongProcessor): CommonResult<String> {
        val result = CloudSyncProcessor.syncAllData(likeSongProcessor)
        // A failed sync keeps its code and message but drops the data.
        if (!result.isSuccess) return CommonResult(result.code, result.message, null)
        val restore = result.data
        return CommonResult(
            result.code,
            null,
            if (restore == null) "恢复完成"
            else "恢复完成：歌单 ${restore.playlistCount} 个、新增 ${restore.addedSongCount} 首、收藏 ${restore.favoriteCount} 首、插件 ${restore.pluginCount} 个"
        )
    }

    /** Uploads one section; the sections not chosen keep what the cloud already holds. */
    suspend fun syncUp(fragment: AccountFragment, section: SongItem): CommonResult<CloudUploadResult> =
        withContext(Dispatchers.IO) {
            // Wraps the single section in a set and runs the same upload job as
            // UploadToCloudSuspendLambda on the IO dispatcher.
            UploadToCloudJob(setOf(section), CoverBackgroundConsumer(2, fragment), fragment.likeSongProcessor).run()
        }
}
