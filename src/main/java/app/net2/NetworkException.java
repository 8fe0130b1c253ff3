package app.net2;

/**
 * Unchecked failure of a download that is not retried; it carries only a message.
 */
public class NetworkException
extends RuntimeException {
    public NetworkException(String string) {
        super(string);
    }
}
