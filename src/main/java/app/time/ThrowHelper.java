/*
 * Joins a message with the string form of a value and throws the result as an
 * IllegalStateException.
 */
package app.time;

public final class ThrowHelper {
    public static void fail(String message, Object value) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(value);
        throw new IllegalStateException(sb.toString().toString());
    }
}
