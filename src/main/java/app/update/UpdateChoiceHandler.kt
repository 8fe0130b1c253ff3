package app.update

import dialog2.CommonDialog

/** The download dialog's choices: 0 keeps downloading in the background, 1 cancels the download. */
class UpdateChoiceHandler(private val checker: UpdateChecker) : (CommonDialog, Int) -> Unit {

    override fun invoke(dialog: CommonDialog, position: Int) {
        if (position == 1) {
            checker.cancelDownload()
        }
        checker.dismissDownloadDialog()
    }
}
