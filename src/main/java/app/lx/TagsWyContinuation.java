/*
 * Resume state for LxSongList.tagsWy: L$1 keeps an LxRequest across suspensions, and invokeSuspend
 * stores the resumed value in L$0 before calling tagsWy again with this object.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSongList", f = "LxSongList.kt", l = 144, m = "tagsWy")
public final class TagsWyContinuation extends ContinuationImpl {
    public Object L$0;
    public LxRequest L$1;
    public int label;
    public final LxSongList songList;

    public TagsWyContinuation(LxSongList lxSongList, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.songList = lxSongList;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume, so tagsWy reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.songList.tagsWy(this);
    }
}
