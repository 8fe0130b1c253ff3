/*
 * Comparator over Map.Entry objects that looks each entry's key up in a shared count map and puts
 * higher counts first.
 */
package app.lx;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;

/** Orders map entries by descending count, missing counts taken as 0. */
public final class SortByValueComparator<T> implements Comparator {
    public final HashMap counts;

    public SortByValueComparator(HashMap counts) {
        this.counts = counts;
    }

    @Override
    public final int compare(Object a, Object b) {
        Object kb = ((Map.Entry) b).getKey();
        Integer cb = (Integer) counts.get(kb);
        int vb = cb != null ? cb : 0;
        Object ka = ((Map.Entry) a).getKey();
        Integer ca = (Integer) counts.get(ka);
        int va = ca != null ? ca : 0;
        // The arguments are swapped, which gives descending order. With counts a=3 and b=5,
        // compareValues(5, 3) is positive, so a sorts after b. Missing keys count as 0, and equal
        // counts return 0.
        return ComparisonsKt.compareValues(vb, va);
    }
}
