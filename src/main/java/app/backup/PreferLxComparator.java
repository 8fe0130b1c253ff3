/*
 * Comparator over Pairs whose first value is a PluginSourceOption. The wrapped SortKeyComparator
 * decides first, and only ties fall through to the format check.
 */
package app.backup;

import java.util.Comparator;
import kotlin.Pair;
import app.plugin.PluginSourceOption;

public final class PreferLxComparator<T> implements Comparator {
    public final SortKeyComparator delegate;

    public PreferLxComparator(SortKeyComparator delegate) {
        this.delegate = delegate;
    }

    // On equal sort keys, sources in the "lx" format come first
    @Override
    public final int compare(Object a, Object b) {
        int compare = this.delegate.compare(a, b);
        if (compare != 0) {
            return compare;
        }
        String formatB = ((PluginSourceOption) ((Pair) b).getFirst()).format;
        boolean aIsLx = false;
        boolean bIsLx = formatB.equals("lx");
        String formatA = ((PluginSourceOption) ((Pair) a).getFirst()).format;
        if (formatA.equals("lx")) aIsLx = true;
        // The arguments are reversed so that true sorts before false. With a in "lx" and b not,
        // the call is compareValues(false, true), which gives -1.
        return kotlin.comparisons.ComparisonsKt.compareValues(bIsLx, aIsLx);
    }
}
