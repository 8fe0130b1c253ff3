/*
 * Holds resume state for SearchRepository.search. The query is kept in a field across resumptions.
 * On resume, r records the value, sets the sign bit of label and calls search on the saved
 * repository with this object.
 */
package app.lx;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxTipSearch", f = "LxTipSearch.kt", l = 28, m = "search")
public final class TipSearchCont extends nb.c_2 { public String query; public Object result; public int label;
public final SearchRepository tipSearch;
 public TipSearchCont(SearchRepository tipSearch, nb.c_2 s) { super(s);this.tipSearch = tipSearch; }
 @Override
 public final Object r(Object result) { this.result = result; this.label |= Integer.MIN_VALUE; return tipSearch.search(null,
       this); } }
