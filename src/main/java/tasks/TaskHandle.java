package tasks;

/**
 * A running task that can be marked as failed; the failure is kept for whoever checks on it.
 */
public final class TaskHandle {
    public Throwable error;

    public static void fail(TaskHandle handle, Throwable error) {
        handle.error = error;
    }
}
