/*
 * Holds resume state for LxSongList.listKw, keeping the helper across resumptions. On resume, r
 * records the value, sets the sign bit of label and calls listKw on the saved song list with this
 * object last.
 */
package app.lx;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxSongList", f = "LxSongList.kt", l = {263}, m = "listKw")
public final class ListKwCont extends nb.c_2 { public final LxSongList songList; public LxHostHttp helper; public Object result; public int label;

    public ListKwCont(LxSongList songList, nb.c_2 s) {
        super(s);
this.songList = songList; }
 @Override
 public final Object r(Object result) { this.result = result; label |= Integer.MIN_VALUE; return
songList.listKw(null, null,  0, 0, this); } }
