/*
 * Value getter that returns the option string at a fixed index. The index must be within the list,
 * or the get throws.
 */
package app.plugin.ui;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

public final class StringAtIndexGetter implements Function0 {
    public final ArrayList options;
    public final int index;

    public StringAtIndexGetter(int i, ArrayList list) {
        this.options = list;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        return (String) this.options.get(this.index);
    }
}
