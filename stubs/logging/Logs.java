// Stand-in for CRouter's logger (com.github.wangchenyan.crouter:crouter-api, not served).
package logging;

import android.util.Log;

public final class Logs {
    private Logs() {
    }

    public static void warn(String message) {
        Log.w("CRouter", message);
    }
}
