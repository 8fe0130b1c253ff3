/*
 * Holds resume state for HotSearchSources.searchKg: r stores the value it is resumed with, sets
 * the sign bit of label, leaving the other bits as they were, and calls searchKg again with this
 * object.
 */
package app.lx;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxHotSearch", f = "LxHotSearch.kt", l = 129, m = "searchKg")
public final class HotSearchKgCont extends nb.c_2 { public Object result;
 public int label; @Override public final Object r(Object result) {
this.result = result; label |= Integer.MIN_VALUE;
return HotSearchSources.searchKg(this); }
 public HotSearchKgCont(lb.e_2 s) { super(s); } }
