/*
 * Builds and throws an IllegalStateException from a message prefix and an object appended to it.
 */
package app.router;

import checks.Checks.Checker;

public final class RouterErrors implements Checker {
    public static void fail(String str, Object obj) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    @Override
    public void check(Object obj) {
        // The cast throws ClassCastException for an argument that isn't Checkable, and getClass
        // throws NullPointerException for null.
        subjects.Checkable checkable = (subjects.Checkable) obj;
        checkable.getClass();
    }
}
