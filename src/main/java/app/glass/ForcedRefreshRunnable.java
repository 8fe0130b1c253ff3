/*
 * Runs a forced refresh that skips the time and scroll throttles.
 */
package app.glass;

public final class ForcedRefreshRunnable implements Runnable {
    @Override
    public final void run() {
        GlassEffect.INSTANCE.refresh(true);
    }
}
