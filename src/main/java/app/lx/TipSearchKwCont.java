/*
 * Holds resume state for SearchRepository.searchKw: r stores the resumed value, sets the sign bit
 * of label and calls searchKw again with this object.
 */
package app.lx;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxTipSearch", f = "LxTipSearch.kt", l = 110, m = "searchKw")
public final class TipSearchKwCont extends nb.c_2 { public Object result;
 public int label; @Override public final Object r(Object result) {
this.result = result; label |= Integer.MIN_VALUE; return
SearchRepository.searchKw(null, this); }
 public TipSearchKwCont(lb.e_2 s) { super(s); } }
