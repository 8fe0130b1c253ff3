/*
 * Resume state for LxSongList.tags: I$0 and L$1 keep an int and a String across suspensions, and
 * each resume stores the incoming value in L$0 before re-entering tags with this object.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSongList", f = "LxSongList.kt", l = {59, 60, 61, 62}, m = "tags")
public final class TagsContinuation extends ContinuationImpl {
    public int I$0;
    public Object L$0;
    public String L$1;
    public int label;
    public final LxSongList songList;

    public TagsContinuation(LxSongList lxSongList, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.songList = lxSongList;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.songList.tags((String) null, 0, this);
    }
}
