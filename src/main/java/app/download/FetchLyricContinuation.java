/*
 * Holds only the label and the resumed value of a paused DownloadProcessor.fetchLyric call. On
 * resume it stores the value, sets the label's sign bit and calls fetchLyric again on the same
 * processor with a null argument and itself.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.service.download.DownloadProcessor", f = "DownloadProcessor.kt", l = {222, 223}, m = "fetchLyric")
public final class FetchLyricContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadProcessor this$0;

    public FetchLyricContinuation(DownloadProcessor downloadProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = downloadProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchLyric(null, this);
    }
}
