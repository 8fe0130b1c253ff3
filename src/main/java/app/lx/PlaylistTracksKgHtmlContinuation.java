/*
 * Resume state for LxSourceCatalog.playlistTracksKgHtml: invokeSuspend stores the resumed value in
 * L$0 and calls playlistTracksKgHtml again with this object as its continuation.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = 516, m = "playlistTracksKgHtml")
public final class PlaylistTracksKgHtmlContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final LxSourceCatalog catalog;

    public PlaylistTracksKgHtmlContinuation(LxSourceCatalog lxSourceCatalog, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.catalog = lxSourceCatalog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume; the low bits keep the step to continue from.
        this.label |= Integer.MIN_VALUE;
        return this.catalog.playlistTracksKgHtml(null, this);
    }
}
