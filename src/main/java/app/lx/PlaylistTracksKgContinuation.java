/*
 * Resume state for LxSourceCatalog.playlistTracksKg: three ints, a String and two Lists are kept
 * in the I$ and L$ fields across suspensions, while L$0 receives the resumed value before
 * playlistTracksKg is called again with this object.
 */
package app.lx;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = {495, 503, 505, 510}, m = "playlistTracksKg")
public final class PlaylistTracksKgContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public Object L$0;
    public String L$1;
    public List L$2;
    public List L$3;
    public int label;
    public final LxSourceCatalog catalog;

    public PlaylistTracksKgContinuation(LxSourceCatalog lxSourceCatalog, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.catalog = lxSourceCatalog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume, so the method reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.catalog.playlistTracksKg((String) null, 0, 0, this);
    }
}
