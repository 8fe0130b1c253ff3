/*
 * Holds resume state for LxSourceCatalog.kgShareUrlGlobalId. It keeps only its catalog and resume
 * bookkeeping. On resume, r records the value, sets the sign bit of label and calls
 * kgShareUrlGlobalId again on that catalog with this object.
 */
package app.lx;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = {610, 626}, m = "kgShareUrlGlobalId")
public final class KgShareUrlCont extends nb.c_2 { public final LxSourceCatalog catalog;
 public Object result; public int label;
 public KgShareUrlCont(LxSourceCatalog catalog, nb.c_2 s) { super(s);this.catalog = catalog; }
 @Override
 public final Object r(
        Object result) { this.result = result; this.label |= Integer.MIN_VALUE; return catalog.kgShareUrlGlobalId(null,
       this); } }
