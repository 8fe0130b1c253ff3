/*
 * Resume state for LxSourceCatalog.playlistTracksTx: I$0, I$1 and L$1 keep two ints and a String
 * across suspensions, and invokeSuspend stores the resumed value in L$0 before re-entering
 * playlistTracksTx with this object.
 */
package app.lx;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = {831, 838}, m = "playlistTracksTx")
public final class PlaylistTracksTxContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public Object L$0;
    public String L$1;
    public int label;
    public final LxSourceCatalog catalog;

    public PlaylistTracksTxContinuation(LxSourceCatalog lxSourceCatalog, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.catalog = lxSourceCatalog;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException, NoSuchAlgorithmException {
        this.L$0 = obj;
        // The sign bit marks a resume, so playlistTracksTx reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.catalog.playlistTracksTx((String) null, 0, 0, this);
    }
}
