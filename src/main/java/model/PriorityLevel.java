package model;

public final class PriorityLevel {

    /** A numerical "rank" or "number" assigned to this level. */
    public final int rank;

    /** Whether this level is inclusive. */
    public final boolean inclusive;

    public PriorityLevel(int rank, boolean inclusive) {
        this.rank = rank;
        this.inclusive = inclusive;
    }

    /**
     * Returns true if this level ranks below {@code that}, or has the same rank and is either
     * not inclusive or the inclusive level 9.
     */
    public final boolean covers(PriorityLevel that) {
        // A lower rank always covers a higher one and a higher rank never does; only equal ranks
        // reach the inclusive check below.
        if (this.rank < that.rank) return true;
        if (this.rank > that.rank) return false;
        // Identity comparison: only the shared LEVEL_9_INCLUSIVE instance covers an equal rank
        // while inclusive, so a separately built (9, true) does not.
        if (!this.inclusive || LEVEL_9_INCLUSIVE == this) return true;
        return false;
    }

    public static final PriorityLevel LEVEL_0 = new PriorityLevel(0, false);
    public static final PriorityLevel LEVEL_2 = new PriorityLevel(2, false);
    public static final PriorityLevel LEVEL_4 = new PriorityLevel(4, false);
    public static final PriorityLevel LEVEL_6 = new PriorityLevel(6, false);
    public static final PriorityLevel LEVEL_9_INCLUSIVE = new PriorityLevel(9, true);

    /**
     * Must stay after the named constants, because static fields initialize in order and an
     * earlier array would hold nulls. Rank 10 appears twice, non-inclusive first.
     */
    public static final PriorityLevel[] LEVELS = {
            LEVEL_0,
            new PriorityLevel(1, true),
            LEVEL_2,
            new PriorityLevel(3, true),
            LEVEL_4,
            new PriorityLevel(5, true),
            LEVEL_6,
            new PriorityLevel(7, true),
            new PriorityLevel(8, false),
            LEVEL_9_INCLUSIVE,
            new PriorityLevel(10, false),
            new PriorityLevel(10, true),
    };
}
