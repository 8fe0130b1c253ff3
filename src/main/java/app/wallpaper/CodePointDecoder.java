package app.wallpaper;

import functions.Consumer;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import kotlin.text.MatchResult;
import text.NumberUtils;
import text.StringAffixes;
import text.StringUtils;

/**
 * Kind 0 is a predicate that is true once the weak reference has been cleared. Any other kind
 * turns a numeric match into its character.
 */
public final class CodePointDecoder implements Consumer {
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
                String str = (String) matchResult.groups().get(1);
                // Group 1 holds the number, and a leading x or X selects base 16. For example,
                // "x41" and "65" both yield "A".
                String str2 = StringUtils.removePrefix(StringUtils.removePrefix(str, "x"), "X");
                if (StringAffixes.startsWith(str, "x", false) || StringAffixes.startsWith(str, "X", false)) {
                    parseIntOrNull = NumberUtils.parseIntOrNull(str2, 16);
                } else {
                    parseIntOrNull = NumberUtils.parseIntOrNull(str2, 10);
                }
                if (parseIntOrNull != null) {
                    int intValue = parseIntOrNull.intValue();
                    // Zero, negative, unparsable or above U+10FFFF leaves the matched text
                    // unchanged.
                    if (intValue > 0 && Character.isValidCodePoint(intValue)) {
                        return new String(Character.toChars(intValue));
                    }
                }
                return matchResult.getValue();
            }
        }
    }
}
