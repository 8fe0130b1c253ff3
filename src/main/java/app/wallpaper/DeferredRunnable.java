/*
 * Runnable whose kind chooses the target: kind 0 refreshes a WallpaperFragment's preview, and any
 * other kind calls Q0 on an x_2 owner.
 */
package app.wallpaper;

import w4.x_2;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in run throws ClassCastException.
     */
    public final Object owner;

    public DeferredRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((WallpaperFragment) this.owner).refreshPreview();
                return;
            default:
                ((x_2) this.owner).Q0();
                return;
        }
    }
}
