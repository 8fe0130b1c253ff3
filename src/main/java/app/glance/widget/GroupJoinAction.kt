package app.glance.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.music.util.QqGroupsLoader
import com.blankj.utilcode.util.ToastUtils

/** Click of a QQ group row: asks QQ to open the group's join page. [kind] 1 is the only kind the callers use. */
class GroupJoinAction(
    private val context: Context,
    private val group: QqGroupsLoader.GroupInfo,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val url = "mqqopensdkapi://bizAgent/qm/qr?url=" +
            Uri.encode("http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&jump_from=webapi&k=" + group.key)
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            // No QQ installed: the number is shown so the user can search the group by hand.
            ToastUtils.showShort("未安装 QQ，请手动搜索群号 " + group.groupNumber)
        }
    }
}
