/*
 * IOException subtype for request failures, in a message-only form and a form that keeps the
 * underlying cause.
 */
package app.net2;

import java.io.IOException;

public final class RequestException
extends IOException {
    public RequestException(String string) {
        super(string);
    }

    public RequestException(String string, Throwable throwable) {
        super(string, throwable);
    }
}
