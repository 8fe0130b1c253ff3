/*
 * Holds resume state for LxSourceCatalog.kgMusicInfos. The items collection, its iterator, count
 * and index live in these fields, so their values survive between resumptions. On resume, r
 * records the value, sets the sign bit of label and calls kgMusicInfos again on the saved catalog.
 */
package app.lx;

import java.util.Collection;
import java.util.Iterator;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = 670, m = "kgMusicInfos")
public final class KgMusicInfosCont extends nb.c_2 { public Collection items;
 public Iterator iterator;
 public int count; public int index;
 public Object result; public int label; public final LxSourceCatalog catalog;
 public KgMusicInfosCont(LxSourceCatalog catalog, nb.c_2 s) { super(s);
this.catalog = catalog; }
 @Override
 public final Object r(Object result) { this.result = result; this.label |= Integer.MIN_VALUE;
return catalog.kgMusicInfos(null, this); } }
