/*
 * Builds packed duration longs in the Duration encoding: nanosecond counts shifted left with the
 * low bit clear, millisecond counts shifted left with the low bit set. durationOf uses nanoseconds
 * when the value fits the nanosecond range, and otherwise falls back to saturated milliseconds. It
 * calls ThrowHelper for units outside its millisecond-multiplier table. saturatedAdd keeps
 * millisecond sums within the ±4611686018427387903 limit that the infinite values use.
 */
package app.time;

import java.util.concurrent.TimeUnit;

import kotlin.ranges.RangesKt;
import kotlin.time.DurationUnit;

public final class DurationKt {
    /**
     * An operand equal to ±4611686018427387903 acts as an infinity: it absorbs finite operands and
     * infinities of the same sign. Finite sums are clamped to that range.
     */
    public static final long saturatedAdd(long value, long other) {
        if (value == 4611686018427387903L || value == -4611686018427387903L) {
            if ((-4611686018427387903L < other && other < 4611686018427387903L) || (other ^ value) >= 0L) {
                return value;
            }
            return 9223372036854759646L;
        } else if (other == 4611686018427387903L || other == -4611686018427387903L) {
            return other;
        } else {
            return RangesKt.coerceIn(value + other, -4611686018427387903L, 4611686018427387903L);
        }
    }

    // Millisecond values are stored shifted left with the low bit set.
    public static final long durationOfMillis(long millis) {
        int checks = DurationChecks.level;
        return (millis << 1) + 1L;
    }

    public static final long durationOfSeconds(int seconds) {
        DurationUnit durationUnit = DurationUnit.SECONDS;
        if (durationUnit.compareTo(durationUnit) <= 0) {
            long nanos = TimeUnit.NANOSECONDS.convert(seconds, TimeUnit.SECONDS);
            int checks = DurationChecks.level;
            return nanos << 1;
        }
        return durationOf(seconds, durationUnit);
    }

    public static final long durationOf(long value, DurationUnit durationUnit) {
        TimeUnit sourceUnit = kotlin.time.DurationUnitKt.toTimeUnit(durationUnit);
        TimeUnit nanosUnit = TimeUnit.NANOSECONDS;
        // maxInUnit is the largest count of the source unit that fits the nanosecond limit. For
        // DAYS that is 53375, so 100000 days take the millisecond branch.
        long maxInUnit = sourceUnit.convert(4611686018426999999L, nanosUnit);
        if (-maxInUnit <= value && value <= maxInUnit) {
            long nanos = nanosUnit.convert(value, sourceUnit);
            int checks = DurationChecks.level;
            return nanos << 1;
        }
        // Only units of a millisecond or coarser reach the multiplier table; finer units fall
        // through to the TimeUnit conversion at the end.
        if (durationUnit.compareTo(DurationUnit.MILLISECONDS) >= 0) {
            long signum = (long) Long.signum(value);
            // Long.MIN_VALUE is first raised to -Long.MAX_VALUE so that Math.abs cannot overflow;
            // signum reapplies the sign afterwards.
            long abs = Math.abs(value < -9223372036854775807L ? -9223372036854775807L : value);
            long millisMultiplier;
            // Ordinals follow the kotlin DurationUnit order, where 2 to 6 are MILLISECONDS through
            // DAYS.
            switch (durationUnit.ordinal()) {
                case 2:
                    millisMultiplier = 1L;
                    break;
                case 3:
                    millisMultiplier = 1000L;
                    break;
                case 4:
                    millisMultiplier = 60000L;
                    break;
                case 5:
                    millisMultiplier = 3600000L;
                    break;
                case 6:
                    millisMultiplier = 86400000L;
                    break;
                default:
                    ThrowHelper.fail("Wrong unit for millisMultiplier: ", durationUnit);
                    return 0L;
            }
            // Saturating multiplication of the magnitude by the unit's millisecond factor.
            long millis;
            if (abs == 0) {
                millis = 0L;
            } else if (abs == 1) {
                millis = millisMultiplier <= 4611686018427387903L ? millisMultiplier : 4611686018427387903L;
            } else if (millisMultiplier == 1L) {
                millis = abs > 4611686018427387903L ? 4611686018427387903L : abs;
            } else {
                // bits is the sum of both operands' bit lengths. Below 63 the product fits, at
                // exactly 63 it is computed and then clamped, and above 63 it saturates. Example:
                // 100000 days is 17 plus 27 bits, giving 8_640_000_000_000 ms unclamped.
                int bits = 128 - Long.numberOfLeadingZeros(abs) - Long.numberOfLeadingZeros(millisMultiplier);
                if (bits < 63) {
                    millis = abs * millisMultiplier;
                } else if (bits <= 63) {
                    millis = abs * millisMultiplier;
                    if (millis > 4611686018427387903L) {
                        millis = 4611686018427387903L;
                    }
                } else {
                    millis = 4611686018427387903L;
                }
            }
            return durationOfMillis(signum * millis);
        }
        return durationOfMillis(RangesKt.coerceIn(TimeUnit.MILLISECONDS.convert(value, sourceUnit), -4611686018427387903L, 4611686018427387903L));
    }
}
