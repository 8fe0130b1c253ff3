/*
 * Formats, compares and converts durations packed into one long. The count is shifted left by one
 * bit, and the low bit tags the unit: 0 for nanoseconds, 1 for milliseconds. INFINITE and
 * NEG_INFINITE are the millisecond encodings of the largest and smallest stored millisecond
 * counts. getLongIn decodes a value into any DurationUnit, and formatDuration builds text such as
 * "1d 0h 0m 5s" on top of it. The instance only wraps the raw long, so that compareTo can defer to
 * compareDurations.
 */
package app.time;

import kotlin.text.StringsKt;
import kotlin.time.DurationUnit;

public final class Duration implements Comparable<Duration> {
    public static final Companion COMPANION = new Companion();
    public static final long INFINITE = DurationKt.durationOfMillis(4611686018427387903L);
    public static final long NEG_INFINITE = DurationKt.durationOfMillis(-4611686018427387903L);

    private final long rawValue;

    public static final class Companion {
    }

    // Adds a millisecond and a nanosecond amount, falling back to millisecond precision when out of range.
    public static final long plus(long millis, long nanos) {
        long nanosPerMilli = 1000000;
        // Example: millis 1 and nanos 2_500_000 give nanosAsMillis 2 and totalMillis 3. Inside the
        // range the result is nanosecond-tagged: (3_000_000 + 500_000) << 1 = 7_000_000.
        long nanosAsMillis = nanos / nanosPerMilli;
        long totalMillis = DurationKt.saturatedAdd(millis, nanosAsMillis);
        // The bounds keep the nanosecond total small enough that shifting it left by one still
        // fits in a long. Outside them the sub-millisecond remainder of nanos is dropped and the
        // sum is stored millisecond-tagged.
        if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
            int checks = DurationChecks.level;
            return (totalMillis * nanosPerMilli + (nanos - nanosAsMillis * nanosPerMilli)) << 1;
        }
        return DurationKt.durationOfMillis(totalMillis);
    }

    /**
     * Appends whole, then the unit. If fraction is non-zero, a dot and the fraction go in between:
     * the fraction is left-padded with zeros to fractionSize digits, and trailing zeros are
     * trimmed to a multiple of three digits unless fewer than three digits remain.
     */
    public static final void appendFractional(StringBuilder sb, int whole, int fraction, int fractionSize, String unit) {
        int lastNonZero;
        sb.append(whole);
        if (fraction != 0) {
            sb.append('.');
            String padded = StringsKt.padStart(String.valueOf(fraction), fractionSize, '0');
            // Scans from the right for the last non-zero digit of the padded fraction.
            int index = padded.length() - 1;
            if (index >= 0) {
                lastNonZero = -1;
                while (true) {
                    int next = index - 1;
                    if (padded.charAt(index) != '0') {
                        lastNonZero = index;
                        break;
                    } else if (next < 0) {
                        break;
                    } else {
                        index = next;
                    }
                }
            } else {
                lastNonZero = -1;
            }
            int digits = lastNonZero + 1;
            // Example: fraction 500000000 with size 9 has lastNonZero 0 and digits 1, so "5" is
            // kept and the text is "1.5s". Fraction 500000 pads to "000500000", lastNonZero is 3,
            // and ((3+3)/3)*3 = 6 digits give "1.000500s".
            if (digits < 3) {
                sb.append(padded, 0, digits);
            } else {
                sb.append(padded, 0, (((lastNonZero + 3) / 3)) * 3);
            }
        }
        sb.append(unit);
    }

    /**
     * Orders two packed values. When both have the same sign but different unit bits, the unit bit
     * alone decides: a positive millisecond-tagged value ranks above a positive nanosecond-tagged
     * one, and the order flips for negatives. Otherwise plain long comparison is used, since the
     * left shift keeps order within one unit.
     */
    public static int compareDurations(long value, long other) {
        long xor = value ^ other;
        if (xor >= 0 && ((int) xor & 1) != 0) {
            int diff = ((int) value & 1) - ((int) other & 1);
            if (value < 0) {
                return -diff;
            }
            return diff;
        }
        if (value < other) {
            return -1;
        }
        return value == other ? 0 : 1;
    }

    /**
     * Finite millisecond-tagged values are just shifted back. Infinities and nanosecond values go
     * through getLongIn, which maps the infinities to Long.MAX_VALUE and Long.MIN_VALUE.
     */
    public static final long getLongMilliseconds(long value) {
        return ((int) value & 1) == 1 && !isInfinite(value) ? value >> 1 : getLongIn(value, DurationUnit.MILLISECONDS);
    }

    public static final boolean isInfinite(long value) {
        return value == INFINITE || value == NEG_INFINITE;
    }

    /**
     * Converts the unshifted count from its tagged unit with TimeUnit.convert, which saturates at
     * the Long bounds on overflow. For example, nanosecond-tagged 3_000_000_000 << 1 in SECONDS
     * gives 3.
     */
    public static final long getLongIn(long value, DurationUnit durationUnit) {
        if (value == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (value == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        DurationUnit storedUnit = ((int) value & 1) == 0 ? DurationUnit.NANOSECONDS : DurationUnit.MILLISECONDS;
        return kotlin.time.DurationUnitKt.toTimeUnit(durationUnit).convert(value >> 1, kotlin.time.DurationUnitKt.toTimeUnit(storedUnit));
    }

    /**
     * Builds the text from day, hour, minute and second parts of the magnitude. Hours are printed
     * when non-zero or when days are followed by a smaller part. Minutes are printed when non-zero
     * or when seconds follow a larger part, so 1 day and 5 seconds reads "1d 0h 0m 5s". A value
     * with only a sub-second part is printed in ms, us or ns.
     */
    public static String formatDuration(long value) {
        if (value == 0) {
            return "0s";
        }
        if (value == INFINITE) {
            return "Infinity";
        }
        if (value == NEG_INFINITE) {
            return "-Infinity";
        }
        // The sign is captured before value is replaced by its magnitude, because it is needed
        // later for the leading minus and the parentheses.
        boolean negative = value < 0;
        StringBuilder sb = new StringBuilder();
        if (negative) {
            sb.append('-');
        }
        if (value < 0) {
            // Negates the stored value while keeping its unit bit.
            value = ((int) value & 1) + (-(value >> 1) << 1);
            int checks = DurationChecks.level;
        }
        long days = getLongIn(value, DurationUnit.DAYS);
        int hours = isInfinite(value) ? 0 : (int) (getLongIn(value, DurationUnit.HOURS) % 24);
        int minutes = isInfinite(value) ? 0 : (int) (getLongIn(value, DurationUnit.MINUTES) % 60);
        int seconds = isInfinite(value) ? 0 : (int) (getLongIn(value, DurationUnit.SECONDS) % 60);
        // Sub-second part in nanoseconds: a millisecond-tagged count keeps its last three digits
        // times 1_000_000, and a nanosecond-tagged count keeps its remainder modulo 1_000_000_000.
        int nanoseconds = isInfinite(value) ? 0 : (int) (((int) value & 1) == 1 ? (value >> 1) % 1000 * 1000000 : (value >> 1) % 1000000000);
        boolean hasDays = days != 0;
        boolean hasHours = hours != 0;
        boolean hasMinutes = minutes != 0;
        boolean hasSeconds = (seconds == 0 && nanoseconds == 0) ? false : true;
        int parts = 0;
        if (hasDays) {
            sb.append(days);
            sb.append('d');
            parts = 0 + 1;
        }
        if (hasHours || (hasDays && (hasMinutes || hasSeconds))) {
            if (parts > 0) {
                sb.append(' ');
            }
            sb.append(hours);
            sb.append('h');
            parts++;
        }
        if (hasMinutes || (hasSeconds && (hasHours || hasDays))) {
            if (parts > 0) {
                sb.append(' ');
            }
            sb.append(minutes);
            sb.append('m');
            parts++;
        }
        if (hasSeconds) {
            if (parts > 0) {
                sb.append(' ');
            }
            if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
                // Example: 1_500_000 ns on its own calls appendFractional(1, 500000, 6, "ms") and
                // gives "1.5ms".
                if (nanoseconds >= 1_000_000) {
                    appendFractional(sb, nanoseconds / 1000000, nanoseconds % 1000000, 6, "ms");
                } else if (nanoseconds >= 1_000) {
                    appendFractional(sb, nanoseconds / 1000, nanoseconds % 1000, 3, "us");
                } else {
                    sb.append(nanoseconds);
                    sb.append("ns");
                }
            } else {
                appendFractional(sb, seconds, nanoseconds, 9, "s");
            }
            parts++;
        }
        // Negative results with more than one part are wrapped in parentheses after the minus
        // sign, as in "-(1m 30s)". A single part stays as "-5s".
        if (negative && parts > 1) {
            sb.insert(1, '(').append(')');
        }
        return sb.toString();
    }

    public Duration(long rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public int compareTo(Duration other) {
        return compareDurations(this.rawValue, other.rawValue);
    }
}
