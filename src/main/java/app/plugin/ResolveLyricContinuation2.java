/*
 * Keeps the state of PluginMedia.resolveLyricFor across its suspension: a song, a string, a
 * coroutine scope and one long. invokeSuspend records the resumed result, sets the sign bit of
 * label and calls resolveLyricFor again with this frame.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginMedia", f = "PluginMedia.kt", l = {224}, m = "resolveLyricFor")
public final class ResolveLyricContinuation2 extends ContinuationImpl {
    public PluginSong L$0;
    public String L$1;
    public CoroutineScope L$2;
    public long J$0;
    public int label;
    public Object result;
    public final PluginMedia media;

    public ResolveLyricContinuation2(PluginMedia pluginMedia, ContinuationImpl continuation) {
        super(continuation);
        this.media = pluginMedia;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return media.resolveLyricFor(null, this);
    }
}
