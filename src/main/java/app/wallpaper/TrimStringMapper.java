/*
 * Function that trims leading and trailing whitespace from one line and returns it as a String.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TrimStringMapper implements Function1 {
    @Override
    public final Object invoke(Object line) {
        return StringsKt.trim((String) line).toString();
    }
}
