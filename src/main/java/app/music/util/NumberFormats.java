package app.music.util;

import java.math.BigDecimal;

/**
 * Number texts for counts shown in the UI.
 */
public final class NumberFormats {
    private NumberFormats() {
    }

    /** The value without trailing zeros and never in exponent form: 123.40 gives "123.4", 12.0 gives "12". */
    public static String format(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
