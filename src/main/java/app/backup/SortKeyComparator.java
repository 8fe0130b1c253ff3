package app.backup;

import java.util.Comparator;
import kotlin.Pair;

/**
 * Each Pair's second value must be Comparable, or the cast throws ClassCastException.
 */
public final class SortKeyComparator<T> implements Comparator {
    // Orders pairs by their second value, highest first
    @Override
    public final int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((Pair) b).getSecond(), (Comparable) ((Pair) a).getSecond());
    }
}
