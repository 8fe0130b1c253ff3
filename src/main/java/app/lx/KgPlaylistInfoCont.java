/*
 * Holds resume state for LxSourceCatalog.kgPlaylistInfo. The id field is kept here across
 * resumptions. On resume, r records the value, sets the sign bit of label and calls kgPlaylistInfo
 * again on the saved catalog with this object.
 */
package app.lx;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = {524, 525, 538}, m = "kgPlaylistInfo")
public final class KgPlaylistInfoCont extends nb.c_2 { public String id;
public final LxSourceCatalog catalog;
 public Object result; public int label;
 public KgPlaylistInfoCont(LxSourceCatalog catalog, nb.c_2 s) { super(s);
this.catalog = catalog; }
 @Override
 public final Object r(Object result) { this.result = result; this.label |= Integer.MIN_VALUE; return
catalog.kgPlaylistInfo(null, this); } }
