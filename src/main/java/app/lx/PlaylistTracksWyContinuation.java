/*
 * Resume state for LxSourceCatalog.playlistTracksWy: five ints, a List, a Collection and an
 * Iterator stay in the I$ and L$ fields across suspensions, and invokeSuspend stores the resumed
 * value in L$0 before re-entering playlistTracksWy with this object.
 */
package app.lx;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = {867, 872}, m = "playlistTracksWy")
public final class PlaylistTracksWyContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public Object L$0;
    public List L$1;
    public Collection L$2;
    public Iterator L$3;
    public int label;
    public final LxSourceCatalog catalog;

    public PlaylistTracksWyContinuation(LxSourceCatalog lxSourceCatalog, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.catalog = lxSourceCatalog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume; the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.catalog.playlistTracksWy((String) null, 0, 0, this);
    }
}
