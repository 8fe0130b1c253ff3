/*
 * A line predicate returned as a boxed Boolean so it can be used as a Kotlin filter function.
 */
package app.plugin;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** 非空且不以 # 开头的行。 */
public final class IsValidLineFilter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String line = (String) obj;
        // The comparison is case-sensitive and ignores no whitespace, so "  # x" passes while "#x"
        // and "" do not.
        return Boolean.valueOf(line.length() > 0 && !StringsKt.startsWith(line, "#", false));
    }
}
