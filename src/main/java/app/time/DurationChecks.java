package app.time;

/**
 * Level of the range assertions on duration values, read before a duration is built; 0 means they
 * are off.
 */
public final class DurationChecks {
    public static int level;
}
