/*
 * An IllegalStateException subtype that only forwards its message to the superclass.
 */
package app.state;

public final class StateCheckException extends IllegalStateException {
    public StateCheckException(String str) {
        super(str);
    }
}
