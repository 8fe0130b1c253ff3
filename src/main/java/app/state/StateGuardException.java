/*
 * An IllegalStateException subtype whose constructor just passes the message to its parent.
 */
package app.state;

public final class StateGuardException extends IllegalStateException {
    public StateGuardException(String str) {
        super(str);
    }
}
