package app.widget;

import b0.a_2;

/**
 * Namespace for singletons associated with the Player widget.
 */
public final class PlayerSingletons {
    public PlayerSingletons() {
    }

    /**
     * Composable lambdas that emit nothing, used as empty content slots.
     */
    public static final a_2 emptySlotContentA = new a_2(
            -759637780,
            false,
            new EmptySlotContentA()
    );

    /**
     * B and C serve as the two spacers in ControlButtonsContent. A serves as the spacer below the
     * title in TrackInfoContent.
     */
    public static final a_2 emptySlotContentB = new a_2(
            62024698,
            false,
            new EmptySlotContentB()
    );

    public static final a_2 emptySlotContentC = new a_2(
            1428468913,
            false,
            new EmptySlotContentC()
    );
}
