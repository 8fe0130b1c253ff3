/*
 * Holds resume state for LxSongList.listKg. The helper, pageIndex and pageSize are kept here
 * across resumptions. On resume, r records the value, sets the sign bit of label and calls listKg
 * on the saved song list, passing this object last.
 */
package app.lx;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxSongList", f = "LxSongList.kt", l = {308, 316}, m = "listKg")
public final class ListKgCont extends nb.c_2 { public final LxSongList songList;
 public LxHostHttp helper; public Object result; public int label;
public int pageIndex; public int pageSize;
    public ListKgCont(LxSongList songList, nb.c_2 s) {
        super(s);
this.songList = songList; }

 @Override
 public final Object r(
        Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
return songList.listKg(null, null,  0, 0, this); } }
