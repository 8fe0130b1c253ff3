/*
 * Holds resume state for SearchRepository.searchTx: r stores the resumed value, sets the sign bit
 * of label and calls searchTx again with this object.
 */
package app.lx;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxTipSearch", f = "LxTipSearch.kt", l = 86, m = "searchTx")
public final class TipSearchTxCont extends nb.c_2 { public Object result;
 public int label; @Override public final Object r(Object result) {
this.result = result; label |= Integer.MIN_VALUE; return
SearchRepository.searchTx(null, this); }
 public TipSearchTxCont(lb.e_2 s) { super(s); } }
