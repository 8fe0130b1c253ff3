/*
 * Keeps the state of SourceSwitcher.tryResolve between suspensions: a source, a song, a string, a
 * resolved media value and three longs beside the step label and the last result.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.SourceSwitcher", f = "SourceSwitcher.kt", l = {339, 346}, m = "tryResolve")
public final class TryResolveContinuation extends ContinuationImpl {
    public PluginSource L$0;
    public PluginSong L$1;
    public String L$2;
    public ResolvedMedia L$3;
    public long J$0;
    public long J$1;
    public long J$2;
    public int label;
    public Object result;
    public final SourceSwitcher sourceSwitcher;

    public TryResolveContinuation(SourceSwitcher sourceSwitcher, ContinuationImpl continuation) {
        super(continuation);
        this.sourceSwitcher = sourceSwitcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters tryResolve with null and 0 for the plain
        // arguments and this frame as the continuation.
        this.label |= Integer.MIN_VALUE;
        SourceSwitcher instance = SourceSwitcher.INSTANCE;
        return sourceSwitcher.tryResolve(null, null, null, 0L, this);
    }
}
