/*
 * Constant id arrays of one, six and one entries; the six in attrIdsB are consecutive values.
 */
package app.di;

public final class ThemeAttrs {
    public static final int[] attrIdsA = {2130969240};

    public static final int[] attrIdsB = {
            2130969360,
            2130969361,
            2130969362,
            2130969363,
            2130969364,
            2130969365
    };

    public static final int[] attrIdsC = {2130969724};
}
