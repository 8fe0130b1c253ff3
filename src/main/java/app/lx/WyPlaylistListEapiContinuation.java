/*
 * Resume state for LxSongList.wyPlaylistListEapi: L$1 keeps an LxRequest across suspensions, and
 * invokeSuspend stores the resumed value in L$0 before calling wyPlaylistListEapi again with this
 * object.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSongList", f = "LxSongList.kt", l = 131, m = "wyPlaylistListEapi")
public final class WyPlaylistListEapiContinuation extends ContinuationImpl {
    public Object L$0;
    public LxRequest L$1;
    public int label;
    public final LxSongList songList;

    public WyPlaylistListEapiContinuation(LxSongList lxSongList, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.songList = lxSongList;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume, so the method reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.songList.wyPlaylistListEapi(null, this);
    }
}
