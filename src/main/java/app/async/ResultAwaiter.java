/*
 * Keeps one atomically swapped state that starts as the registered marker and then holds a list of
 * values or a cancelled or completed marker. attemptResume adds a value and reports the state it
 * found as a code. c moves any state except completed to cancelled. Both retry until their
 * compare-and-set succeeds.
 */
package app.async;

import gc.g_2;
import gc.h_2;
import gc.r2_2;

import util.strings.i_2;

import ib.v_2;

import lc.z_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResultAwaiter<R> implements g_2, Resumable, r2_2 {

    // Accessed through STATE_UPDATER by its field name.
    private volatile Object state$volatile;

    /**
     * newUpdater looks up state$volatile by name when the class loads, so renaming that field
     * makes class initialization fail.
     */
    public static final AtomicReferenceFieldUpdater<ResultAwaiter, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ResultAwaiter.class, Object.class, "state$volatile");

    public final class Closed {}

    @Override
    public final boolean b(Object value, Object token) {
        return attemptResume(value) == 0;
    }

    /**
     * Returns 3 for completed or Closed, 2 for cancelled and 1 once the value is stored. Any other
     * state is passed to c_2.a and the method returns 0.
     */
    public final int attemptResume(Object value) {
        Object currentState;
        while (true) {
            currentState = STATE_UPDATER.get(this);
            // An h_2 state is reread in a busy loop until another thread replaces it.
            if (currentState instanceof h_2) {
                continue;
            }
            if (Intrinsics.areEqual(currentState, ResumeStates.COMPLETED) || (currentState instanceof ResultAwaiter.Closed)) {
                return 3;
            }
            if (Intrinsics.areEqual(currentState, ResumeStates.CANCELLED)) {
                return 2;
            }
            if (Intrinsics.areEqual(currentState, ResumeStates.REGISTERED)) {
                List<Object> newState = i_2.r(value);
                // A failed compare-and-set means the state changed underneath, so the loop rereads
                // the state and classifies it again.
                if (STATE_UPDATER.compareAndSet(this, currentState, newState)) {
                    return 1;
                }
            } else if (currentState instanceof List) {
                List<Object> newList = v_2.R((Collection) currentState, value);
                if (STATE_UPDATER.compareAndSet(this, currentState, newList)) {
                    return 1;
                }
            } else {
                break;
            }
        }
        fc.c_2.a("Unexpected state: ", currentState);
        return 0;
    }

    @Override
    public final void a(z_2<?> cause, int index) {}

    @Override
    public final void c(Throwable cause) {
        while (true) {
            Object state = STATE_UPDATER.get(this);
            // A completed state is left as it is. Every other state, including lists and Closed,
            // is overwritten, so later attemptResume calls return 2.
            if (state == ResumeStates.COMPLETED) {
                return;
            }
            if (STATE_UPDATER.compareAndSet(this, state, ResumeStates.CANCELLED)) {
                return;
            }
        }
    }
}
