// Stand-in for CRouter's path helper (com.github.wangchenyan.crouter:crouter-api, not served).
package paths;

public final class PathUtil {
    private PathUtil() {
    }

    /** Joins a scheme-and-host tag and a path; the router normalises repeated slashes later. */
    public static String join(String tag, String path) {
        return tag + "/" + path;
    }
}
