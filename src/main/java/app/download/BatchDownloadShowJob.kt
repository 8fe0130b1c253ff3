/*
 * Mirrors batch download progress into a dialog. show() collects SongDownloader.defaultPlayerState
 * with a private collector, which updates the progress bar and text for each state. Once a state
 * reports finished, the collector shows a toast and closes the dialog. The finally block also
 * closes the dialog when collection ends by error or cancellation.
 */
package app.download

import dialog2.CommonDialog
import kotlinx.coroutines.flow.FlowCollector
import ui.binding.DialogBatchDownloadBinding

class BatchDownloadShowJob(
    private val dialog: CommonDialog,
    private val binding: DialogBatchDownloadBinding
) {

    /** 把批量下载进度显示到面板上；收集不会正常结束，出错或被取消时关闭面板 */
    suspend fun show(): Nothing {
        try {
            SongDownloader.defaultPlayerState.collect(BatchProgressCollector(dialog, binding))
        } finally {
            // Wrapped in runCatching so that an exception thrown while dismissing cannot replace
            // the error or cancellation that ended collection.
            runCatching { dialog.dismiss() }
        }
    }

    private class BatchProgressCollector(
        private val dialog: CommonDialog,
        private val binding: DialogBatchDownloadBinding,
    ) : FlowCollector<BatchState?> {
        override suspend fun emit(value: BatchState?) {
            // A null state is skipped, so the panel keeps what it last showed.
            val p = value ?: return
            val total     = p.total
            val failed    = p.failed
            val done      = p.done
            if (p.finished) {
                // Successes are derived as done minus failed; for example, done 10 with failed 2
                // reports 8 successes and 2 failures.
                com.blankj.utilcode.util.ToastUtils.showShort("批量下载结束：成功 ${done - failed} 首，失败 $failed 首")
                dialog.dismiss()
                return
            }
            binding.pbBatch.max      = total
            binding.pbBatch.progress = done
            val sb = StringBuilder()
            sb.append("已下 $done/$total")
            if (failed > 0) sb.append("（失败 $failed）")
            sb.append("：${p.current}")
            sb.append("\n关掉这个窗口，下载照样跑完")
            binding.tvBatch.text = sb.toString()
        }
    }
}
