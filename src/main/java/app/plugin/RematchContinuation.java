/*
 * Saved state for the suspending SourceSwitcher.rematch. The song, query, current candidate,
 * candidate iterator and any matched source survive each suspension, so the loop resumes where it
 * stopped. invokeSuspend stores the result, sets the sign bit of label and re-enters rematch with
 * a null argument.
 */
package app.plugin;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.SourceSwitcher", f = "SourceSwitcher.kt", l = {319}, m = "rematch")
public final class RematchContinuation extends ContinuationImpl {
    public PluginSong original;
    public String query;
    public SourceSwitcher.UrlCache candidate;
    public Iterator candidates;
    public PluginSource matched;
    public Object result;
    public int label;
    public final SourceSwitcher switcher;

    public RematchContinuation(SourceSwitcher sourceSwitcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.switcher = sourceSwitcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return switcher.rematch(null, this);
    }
}
