/*
 * Unchecked exception for plugin failures, with an optional cause.
 */
package app.plugin;

public final class PluginException extends RuntimeException {

    public PluginException(String str, Throwable th) {
        super(str, th);
    }

    public PluginException(String str) {
        this(str, null);
    }
}
