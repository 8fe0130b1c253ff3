package tasks;

import android.os.Handler;

/**
 * R8-merged lambda. Kind 1 runs on the handler's thread after the work posted before it and ends
 * that thread's looper.
 */
public final class CompletionTask implements Runnable {
    public final int kind;
    public final Object target;

    public CompletionTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((Handler) this.target).getLooper().quitSafely();
        }
    }
}
