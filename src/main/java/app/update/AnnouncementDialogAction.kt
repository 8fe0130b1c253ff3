/*
 * Shows the announcement text in a custom-view dialog and keeps the caller suspended while that
 * dialog is up.
 */
package app.update

import dialog2.CommonDialog
import dialog2.DialogBuilder
import kotlinx.coroutines.CompletableDeferred
import ui.binding.AnnouncementDialogBinding

class AnnouncementDialogAction(
    private val checker: AnnouncementChecker,
    private val content: String
) {

    suspend fun execute() {
        val done = CompletableDeferred<Unit>()
        val builder = DialogBuilder(checker.activity)
        builder.title = "公告"
        builder.setCustomView(
            AnnouncementDialogBinding::class,
            SetTextAction(content)
        )
        builder.items = listOf("知道了", "")
        CommonDialog(builder).apply {
            setOnDismissListener(DismissCallback(done))
        }.show()
        // done is handed to the dismiss listener, so execute, and the main-context block that
        // calls it, stays suspended until that listener completes it.
        done.await()
    }
}
