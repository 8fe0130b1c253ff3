/*
 * Resume state for LxSourceLyric.downloadKgLyric: each resume stores the incoming value in L$0,
 * flags label, and calls downloadKgLyric again with this object as its continuation.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceLyric", f = "LxSourceLyric.kt", l = 234, m = "downloadKgLyric")
public final class DownloadKgLyricContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final LxSourceLyric lyric;

    public DownloadKgLyricContinuation(LxSourceLyric lxSourceLyric, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.lyric = lxSourceLyric;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume; label's low bits keep the step to continue from.
        this.label |= Integer.MIN_VALUE;
        return this.lyric.downloadKgLyric((String) null, (String) null, (String) null, this);
    }
}
