package app.update

import app.adapter.PasswordCopyClickListener
import dialog2.CommonDialog
import ui.binding.DialogUpdateBinding

/** Fills the update dialog: both versions, and the net-disk button that copies the password first. */
class UpdateDialogBinder(
    private val checker: UpdateChecker,
    private val info: UpdateChecker.UpdateInfo,
) : (CommonDialog, Any?) -> Unit {

    override fun invoke(dialog: CommonDialog, view: Any?) {
        val binding = view as DialogUpdateBinding
        checker.updateBinding = binding
        binding.tvCurrentVersion.text = "当前版本：${info.currentVersion}"
        binding.tvNewVersion.text = "最新版本：${info.newVersion}"
        binding.btnNetdisk.setOnClickListener(PasswordCopyClickListener(1, checker))
    }
}
