package app.update

import android.content.DialogInterface

/** Forgets the download dialog and its views once it is gone. */
class DownloadDismissListener(private val checker: UpdateChecker) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        checker.downloadDialog = null
        checker.downloadBinding = null
    }
}
