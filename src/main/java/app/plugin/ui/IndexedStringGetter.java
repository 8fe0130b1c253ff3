/*
 * Value getter for an option-style variable: it returns the option value at the stored index, or
 * the fallback when the index is out of range.
 */
package app.plugin.ui;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

public final class IndexedStringGetter implements Function0 {
    public final ArrayList options;
    public final int index;
    public final String fallback;

    public IndexedStringGetter(ArrayList list, int i, String str) {
        this.options = list;
        this.index = i;
        this.fallback = str;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Object result;
        // The index comes from indexOf, so -1 means the saved value is not among the options. For
        // example, index -1 or index 3 with 2 options both return the fallback string.
        if (index >= 0) {
            ArrayList options = this.options;
            if (index < options.size()) {
                result = options.get(index);
            } else {
                result = fallback;
            }
        } else {
            result = fallback;
        }
        return (String) result;
    }
}
