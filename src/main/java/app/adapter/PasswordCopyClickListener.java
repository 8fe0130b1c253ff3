/*
 * Handles a click according to mode. Mode 0 switches a LyricAdjustFragment to tab 1. Every other
 * mode works on an UpdateChecker: it copies a fixed password string to the clipboard and reads it
 * back to check the copy. It then shows a success or failure toast and starts a NetdiskOpener
 * coroutine, keeping at most one such job in pendingJob.
 */
package app.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import app.update.NetdiskOpener;
import app.update.UpdateChecker;
import me.brinobex.music.main.playing.LyricAdjustFragment;

public final class PasswordCopyClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public PasswordCopyClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object result;
        switch (this.mode) {
            case 0:
                ((LyricAdjustFragment) this.target).selectTab(1);
                return;
            default:
                UpdateChecker updateChecker = (UpdateChecker) this.target;
                Activity activity = updateChecker.getActivity();
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
                try {
                    // The copy and the read-back share one try, so any Throwable from either
                    // becomes a Result failure instead of escaping the click handler.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("网盘密码", "NETDISK_CODE"));
                    // Read the clip back to confirm the copy took effect
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    ClipData.Item itemAt;
                    CharSequence text;
                    // copied is null when there is no clip, no first item, or no text from
                    // coerceToText. In that case the comparison below gives false.
                    String copied = (primaryClip == null || (itemAt = primaryClip.getItemAt(0)) == null || (text = itemAt.coerceToText(activity)) == null) ? null : text.toString();
                    // Success requires the text read back to equal the copied string exactly.
                    result = Boolean.valueOf(Intrinsics.areEqual(copied, "NETDISK_CODE"));
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Boolean bool = Boolean.FALSE;
                // A failure is mapped to false, so a thrown error shows the failure toast.
                if (result instanceof Result.Failure) {
                    result = bool;
                }
                updateChecker.showToast(((Boolean) result).booleanValue() ? "密码已复制：NETDISK_CODE" : "复制失败，请长按密码手动复制");
                // Any earlier job is cancelled before the new one starts, so repeated clicks leave
                // only the latest NetdiskOpener running.
                Job job = updateChecker.pendingJob;
                if (job != null) {
                    job.cancel(null);
                }
                // The opener starts whether or not the copy succeeded.
                updateChecker.pendingJob = BuildersKt.launch(updateChecker.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetdiskOpener(updateChecker, null));
                return;
        }
    }
}
