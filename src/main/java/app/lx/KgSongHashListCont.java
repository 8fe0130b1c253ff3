/*
 * Holds resume state for LxSourceCatalog.kgSongHashList. The id, hashes list, params map and index
 * are kept in fields, so their values outlive each suspension. On resume, r records the value,
 * sets the sign bit of label and calls kgSongHashList again on the saved catalog.
 */
package app.lx;

import java.util.ArrayList;
import java.util.Map;

@nb.e_2(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = 641, m = "kgSongHashList")
public final class KgSongHashListCont extends nb.c_2 { public String id;
 public final LxSourceCatalog catalog; public Object result; public int label;

 public KgSongHashListCont(LxSourceCatalog catalog, nb.c_2 s) { super(s); this.catalog = catalog; }
 public ArrayList hashes; public Map params; public int index;
 @Override
 public final Object r(Object result) { this.result = result; label |= Integer.MIN_VALUE; return
catalog.kgSongHashList(null, this); }
}
