/*
 * One-argument callback chosen by kind. Kind 0 is a predicate that is true for a WeakReference
 * whose target has been cleared. Any other kind turns a regex match into the character its
 * captured number names, and returns the match text unchanged when the number cannot be used.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function1;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

public final class CodePointDecoder implements Function1 {
    public final int kind;

    public CodePointDecoder(int i) {
        kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Reference reference = (WeakReference) obj;
                reference.getClass();
                return Boolean.valueOf(reference.get() == null);
            }
            default: {
                Integer parseIntOrNull;
                MatchResult matchResult = (MatchResult) obj;
                matchResult.getClass();
                // Group 1 holds the number, and a leading x or X means hexadecimal. Example: "x41"
                // parses as 65 in base 16 and "65" as 65 in base 10, and both give "A".
                String str = (String) matchResult.getGroupValues().get(1);
                String str2 = StringsKt.removePrefix(StringsKt.removePrefix(str, "x"), "X");
                if (StringsKt.startsWith(str, "x", false) || StringsKt.startsWith(str, "X", false)) {
                    parseIntOrNull = StringsKt.toIntOrNull(str2, 16);
                } else {
                    parseIntOrNull = StringsKt.toIntOrNull(str2, 10);
                }
                if (parseIntOrNull != null) {
                    int intValue = parseIntOrNull.intValue();
                    // Zero, negatives, out-of-range values and text that does not parse all fall
                    // through to returning the full matched text. Values above 0xFFFF become a
                    // two-char surrogate pair.
                    if (intValue > 0 && Character.isValidCodePoint(intValue)) {
                        return new String(Character.toChars(intValue));
                    }
                }
                return matchResult.getValue();
            }
        }
    }
}
