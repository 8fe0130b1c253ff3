package app.update

import android.content.Intent
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The job the netdisk-code copy button launches in the [UpdateChecker]'s scope: counts down two
 * seconds on the update dialog, then opens the netdisk address in a browser.
 */
class NetdiskOpener(
    private val checker: UpdateChecker,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var secondsLeft = 2
        while (secondsLeft > 0) {
            checker.updateBinding?.tvNetdiskCountdown?.text = "${secondsLeft} 秒后自动跳转浏览器"
            delay(1000)
            secondsLeft--
        }
        checker.updateBinding?.tvNetdiskCountdown?.text = "正在跳转…"
        val activity = checker.activity
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://netdisk.example/update"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        } catch (throwable: Throwable) {
            Log.w("UpdateChecker", "打开网盘失败", throwable)
            checker.showToast("没有可用的浏览器，请手动打开网盘地址")
        }
    }
}
