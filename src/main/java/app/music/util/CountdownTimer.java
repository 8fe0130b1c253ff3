package app.music.util;

import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Sleep timer: counts down once a second on the main thread and reports the time left to its
 * listener. Whoever starts it sets millis and posts tick; removing tick from the handler stops it.
 */
public final class CountdownTimer {
    public final Listener listener;
    public final Lazy<Handler> handler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    /** Time left in ms. */
    public long millis;
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millis -= 1000;
            if (millis > 0) {
                listener.onTick(millis);
                handler.getValue().postDelayed(this, 1000);
            } else {
                millis = 0L;
                listener.onTick(0L);
                listener.onFinish();
            }
        }
    };

    public CountdownTimer(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        /** Time left in ms; 0 when the timer ran out or was cancelled. */
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
