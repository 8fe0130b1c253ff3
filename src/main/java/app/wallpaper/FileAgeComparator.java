/*
 * Orders File objects by lastModified time, oldest first, so a sort with it puts the least
 * recently modified files at the front.
 */
package app.wallpaper;

import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class FileAgeComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((File) obj).lastModified(), ((File) obj2).lastModified());
    }
}
