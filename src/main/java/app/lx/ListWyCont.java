/*
 * Holds resume state for LxSongList.listWy. The listId, sortOrder, helper, pageSize and page are
 * kept in fields across resumptions. On resume, r records the value, sets the sign bit of label
 * and calls listWy on the saved song list with this object last.
 */
package app.lx;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxSongList", f = "LxSongList.kt", l = {114, 120}, m = "listWy")
public final class ListWyCont extends nb.c_2 { public final LxSongList songList; public String listId;
 public String sortOrder;
 public LxHostHttp helper;
 public int pageSize;
 public int page;
 public Object result; public int label;

    public ListWyCont(LxSongList songList, nb.c_2 s) { super(s);
this.songList = songList; }
 @Override
 public final Object r(Object result) {
this.result = result; label |= Integer.MIN_VALUE; return songList.listWy(null, null, 0, 0,  this); } }
