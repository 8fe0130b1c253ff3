/*
 * Holds resume state for LxSourceCatalog.kgDecodeGcid. It keeps the catalog it was created for. On
 * resume, r records the value, sets the sign bit of label and calls kgDecodeGcid on that same
 * catalog, passing this object as the continuation.
 */
package app.lx;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = 587, m = "kgDecodeGcid")
public final class KgDecodeGcidCont extends nb.c_2 { public Object result; public int label;
 public final LxSourceCatalog catalog;
 public KgDecodeGcidCont(LxSourceCatalog catalog, nb.c_2 s) { super(s);this.catalog = catalog; }
 @Override
 public final Object r(Object result) { this.result = result; this.label |= Integer.MIN_VALUE; return catalog.kgDecodeGcid(null,
       this); } }
