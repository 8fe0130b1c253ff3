/*
 * Holds resume state for LxSongList.list. The listId, tag, sortOrder and page are kept in fields
 * across resumptions. On resume, r records the value, sets the sign bit of label and calls list on
 * the saved song list, passing this object last.
 */
package app.lx;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxSongList", f = "LxSongList.kt", l = {85, 86, 87, 88}, m = "list")
public final class SongListCont extends nb.c_2 { public String listId; public String tag; public String sortOrder; public int page;
 public Object result; public int label; public final LxSongList songList;

 public SongListCont(LxSongList songList, nb.c_2 s) { super(s);this.songList = songList; }
 @Override
 public final Object r(Object result) { this.result = result; this.label |= Integer.MIN_VALUE; return songList.list(null, null,  null, 0, 0, this); } }
