/*
 * Holds resume state for HotSearchSources.searchWy: r stores the value it is resumed with, sets
 * the sign bit of label, leaving the other bits as they were, and calls searchWy again with this
 * object.
 */
package app.lx;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxHotSearch", f = "LxHotSearch.kt", l = 52, m = "searchWy")
public final class HotSearchWyCont extends nb.c_2 { public Object result;
 public int label; @Override public final Object r(Object result) {
this.result = result; label |= Integer.MIN_VALUE; return HotSearchSources.searchWy(this); }
 public HotSearchWyCont(lb.e_2 s) { super(s); }
}
