/*
 * Holds the label and the resumed value of a paused DownloadProcessor.resolvePlayableUrl call.
 * When resumed, it saves the value, sets the sign bit of label and calls resolvePlayableUrl again
 * on its processor with two null arguments and itself as the continuation.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.service.download.DownloadProcessor", f = "DownloadProcessor.kt", l = {284, 349}, m = "resolvePlayableUrl")
public final class ResolvePlayableUrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadProcessor this$0;

    public ResolvePlayableUrlContinuation(DownloadProcessor downloadProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = downloadProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolvePlayableUrl(null, null, this);
    }
}
