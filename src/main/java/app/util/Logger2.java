package app.util;

/**
 * Handles a failure passed as the argument and answers whether it was consumed.
 */
public interface Logger2 {
    Object apply(Object obj);
}
