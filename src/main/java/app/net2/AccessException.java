/*
 * Checked exception, a subclass of IllegalAccessException, that carries only a message.
 */
package app.net2;

public final class AccessException
extends IllegalAccessException {
    public AccessException(String string) {
        super(string);
    }
}
