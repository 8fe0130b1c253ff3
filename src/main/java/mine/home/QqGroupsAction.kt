/*
 * Loads the group list off the main thread while a loading indicator shows. Each group becomes a
 * dialog option whose subtitle gives its number and how full it is against a 500-member cap, with
 * a join action attached. The options are then shown in a cancelable bottom sheet.
 */
package mine.home

import dialog.DialogHelper
import app.music.util.QqGroupsLoader
import app.music.util.QqGroupsLoader.GroupInfo
import app.glance.widget.GroupJoinAction
import ui.binding.AppItemsDialogBinding
import dialog.ChoiceAdapter
import dialog2.DialogBuilder
import dialog.BottomSheetPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.fragment.app.FragmentActivity as ActivityContext

suspend fun QqGroupsAction(fragment: MineFragment, context: ActivityContext) {
    fragment.showLoading()
    val groups = try {
        withContext(Dispatchers.IO) { QqGroupsLoader.loadGroups() }
    } finally {
        // The indicator is hidden even if loading throws; the exception still propagates and no
        // dialog appears.
        fragment.dismissLoading()
    }
    val options = groups.map { g: GroupInfo ->
        DialogHelper.Option(
            g.name,
            buildString {
                append("群号 ${g.groupNumber}")
                // A count of zero or less is shown as not filled in, 500 or more as full, and
                // anything else as a fraction, for example 499/500.
                when {
                    g.count <= 0 -> append(" · 人数未填 · 上限 500 人")
                    g.count >= 500 -> append(" · 已满 500/500 人，换下一个群")
                    else -> append(" · ${g.count}/500 人 · 点一下拉起 QQ 申请加群")
                }
            },
            false, GroupJoinAction(context, g, 1)
        )
    }
    // With no groups, no sheet is shown.
    if (options.isNotEmpty()) {
        BottomSheetPresenter.show(DialogBuilder(context).apply {
            title = "恒大音乐 QQ 群"
            setCustomView(AppItemsDialogBinding::class, ChoiceAdapter(context, options))
            cancelable = true
        })
    }
}
