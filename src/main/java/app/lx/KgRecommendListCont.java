/*
 * Holds resume state for LxSongList.kgRecommendList. The helper is kept in a field across
 * resumptions. On resume, r records the value, sets the sign bit of label and calls
 * kgRecommendList on the saved song list with this object.
 */
package app.lx;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxSongList", f = "LxSongList.kt", l = {333}, m = "kgRecommendList")
public final class KgRecommendListCont extends nb.c_2 { public LxHostHttp helper;
 public Object result; public int label;
 public final LxSongList songList;
 public KgRecommendListCont(LxSongList songList, nb.c_2 s) { super(s); this.songList = songList; }
 @Override
 public final Object r(Object result) { this.result = result; label |= Integer.MIN_VALUE; return songList.kgRecommendList(this); } }
