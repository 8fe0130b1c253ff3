/*
 * Resume state for LxSourceCatalog.playlistTracks: I$0, I$1, L$1 and L$2 keep two ints and two
 * Strings across suspensions, and invokeSuspend stores the resumed value in L$0 before re-entering
 * playlistTracks with this object.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = {234, 237, 238, 239, 241}, m = "playlistTracks")
public final class PlaylistTracksContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public Object L$0;
    public String L$1;
    public String L$2;
    public int label;
    public final LxSourceCatalog catalog;

    public PlaylistTracksContinuation(LxSourceCatalog lxSourceCatalog, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.catalog = lxSourceCatalog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume; the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.catalog.playlistTracks((String) null, (String) null, 0, 0, this);
    }
}
