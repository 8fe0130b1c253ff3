/*
 * Resume state for LxSourceCatalog.playlistInfo: L$0 and L$1 keep two Strings across suspensions,
 * and the resumed value goes into L$2 rather than L$0 before playlistInfo is called again with
 * this object.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = {261, 275, 286, 293}, m = "playlistInfo")
public final class PlaylistInfoContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public Object L$2;
    public int label;
    public final LxSourceCatalog catalog;

    public PlaylistInfoContinuation(LxSourceCatalog lxSourceCatalog, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.catalog = lxSourceCatalog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$2 = obj;
        // The sign bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.catalog.playlistInfo((String) null, null, this);
    }
}
