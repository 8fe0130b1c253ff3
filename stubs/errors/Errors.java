// Stand-in for CRouter's error helper (com.github.wangchenyan.crouter:crouter-api, not served).
package errors;

public final class Errors {
    private Errors() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
