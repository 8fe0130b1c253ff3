/*
 * Resumption record for PluginEngine's resolveMusicUrlByLxKey. It keeps only the result and a
 * label, and on resume it re-enters resolveMediaSource on the captured engine.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: PluginEngine.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginEngine", f = "PluginEngine.kt", l = {174, 180}, m = "resolveMusicUrlByLxKey")
public final class ResolveByLxKeyContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PluginEngine this$0;

    public ResolveByLxKeyContinuation(PluginEngine pluginEngine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = pluginEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption before re-entry; null and zero arguments follow, with
        // this continuation last.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveMediaSource(null, null, null, 0L, this);
    }
}
