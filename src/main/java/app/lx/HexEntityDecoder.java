/*
 * Receives a regex MatchResult and returns its replacement text, taking the number from capture
 * group 1.
 */
package app.lx;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

/* Replaces a numeric character reference (decimal, or hex with an x/X prefix) by its character. */
public final class HexEntityDecoder implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        MatchResult match = (MatchResult) obj;
        String value = (String) match.getGroupValues().get(1);
        // Strips one x and then one X, so "x41" gives "41", which is read below as hex 65, the
        // character A.
        String digits = StringsKt.removePrefix(StringsKt.removePrefix(value, "x"), "X");
        Integer intOrNull;
        if (!StringsKt.startsWith(value, "x", false) && !StringsKt.startsWith(value, "X", false)) {
            intOrNull = StringsKt.toIntOrNull(digits, 10);
        } else {
            intOrNull = StringsKt.toIntOrNull(digits, 16);
        }
        // Zero, unparsable or out-of-range values such as x110000 fall back to the whole matched
        // text, unchanged.
        if (intOrNull != null && intOrNull.intValue() > 0 && Character.isValidCodePoint(intOrNull)) {
            char[] chars = Character.toChars(intOrNull.intValue());
            return new String(chars);
        }
        return match.getValue();
    }
}
