/*
 * Performs the delayed, non-forced refresh that GlassEffect's handler posts and cancels.
 */
package app.glass;

public final class RefreshRunnable implements Runnable {
    @Override
    public final void run() {
        GlassEffect.INSTANCE.refresh(false);
    }
}
