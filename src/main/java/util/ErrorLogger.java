package util;

/**
 * The shared failure path of the generated view bindings: bind() hands it the "Missing required
 * view with ID" message when a required child view is absent. It throws, as the generated code
 * does, so the bind() callers never see a half-filled binding.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void error(String message) {
        throw new NullPointerException(message);
    }

    public static void logError(String message) {
        throw new NullPointerException(message);
    }

    public static void log(String message) {
        throw new NullPointerException(message);
    }

    public static void e(String message) {
        throw new NullPointerException(message);
    }
}
