/*
 * Keeps the state of SourceSwitcher.resolve between suspensions: a source, a song, a string, a
 * candidate and two longs beside the step label and the last result. invokeSuspend sets the sign
 * bit of label and re-enters resolve with this frame.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.SourceSwitcher", f = "SourceSwitcher.kt", l = {108, 109}, m = "resolve")
public final class ResolveContinuation extends ContinuationImpl {
    public PluginSource L$0;
    public PluginSong L$1;
    public String L$2;
    public SourceSwitcher.Candidate L$3;
    public long J$0;
    public long J$1;
    public int label;
    public Object result;
    public final SourceSwitcher sourceSwitcher;

    public ResolveContinuation(SourceSwitcher sourceSwitcher, ContinuationImpl continuation) {
        super(continuation);
        this.sourceSwitcher = sourceSwitcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return sourceSwitcher.resolve(null, null, null, this);
    }
}
