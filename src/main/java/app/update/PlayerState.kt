package app.update

import dialog2.CommonDialog
import ui.binding.DialogUpdateProgressBinding

/** Keeps the download dialog's views, so the progress poll can draw into them. */
class PlayerState(private val checker: UpdateChecker) : (CommonDialog, Any?) -> Unit {

    override fun invoke(dialog: CommonDialog, view: Any?) {
        checker.downloadBinding = view as DialogUpdateProgressBinding
    }
}
