/*
 * Subclass of a_2 that only keeps the given PlayerState in c.
 */
package jc;

import datastore.PlayerState;

public final class q_2<T> extends a_2<T> {
    public final PlayerState c;

    public q_2(PlayerState block) {
        this.c = block;
    }
}
