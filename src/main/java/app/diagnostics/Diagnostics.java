package app.diagnostics;

import kotlin.NoWhenBranchMatchedException;

/**
 * The default branch of an exhaustive when: a value outside the sealed set is a programming error.
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void report() {
        throw new NoWhenBranchMatchedException();
    }
}
