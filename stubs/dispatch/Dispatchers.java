// Stand-in for CRouter's starter factory (com.github.wangchenyan.crouter:crouter-api, not served).
package dispatch;

import android.content.Context;

public final class Dispatchers {
    private Dispatchers() {
    }

    /** Returns null when there is no context to start from. */
    public static Dispatcher get(Context context) {
        return context == null ? null : new Dispatcher(context);
    }
}
