/*
 * Three distinct marker objects that ResultAwaiter stores in its state field and compares against.
 */
package app.async;

import kotlinx.coroutines.internal.Symbol;

public final class ResumeStates {
    public static final Symbol REGISTERED = new Symbol("STATE_REG");
    public static final Symbol COMPLETED = new Symbol("STATE_COMPLETED");
    public static final Symbol CANCELLED = new Symbol("STATE_CANCELLED");
}
