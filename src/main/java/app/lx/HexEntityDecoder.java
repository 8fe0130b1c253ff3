package app.lx;

import kotlin.jvm.functions.Function1;

/* Replaces a numeric character reference (decimal, or hex with an x/X prefix) by its character. */
public final class HexEntityDecoder implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ec.e_2 match = (ec.e_2) obj;
        String value = (String) match.a().get(1);
        String digits = ec.w_2.K(ec.w_2.K(value, "x"), "X");
        Integer intOrNull;
        if (!ec.s_2.w(value, "x", false) && !ec.s_2.w(value, "X", false)) {
            intOrNull = ec.r_2.m(digits, 10);
        } else {
            intOrNull = ec.r_2.m(digits, 16);
        }
        // Zero, unparsable or out-of-range values keep the matched text. For example, 65, or x41
        // in hex, yields "A". Code points above U+FFFF become two chars.
        if (intOrNull != null && intOrNull.intValue() > 0 && Character.isValidCodePoint(intOrNull)) {
            char[] chars = Character.toChars(intOrNull.intValue());
            return new String(chars);
        }
        return match.getValue();
    }
}
