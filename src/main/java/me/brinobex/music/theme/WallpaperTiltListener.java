/*
 * Writes each tilt reading into the layer's WallpaperRenderer at once, but posts applyTilt only
 * while pendingFlag is clear, so readings that arrive before it runs just overwrite the renderer's
 * tilt fields.
 */
package me.brinobex.music.theme;

public final class WallpaperTiltListener implements TiltSensorListener.TiltListener {
    public final WallpaperLayer view;

    public WallpaperTiltListener(WallpaperLayer view) {
        this.view = view;
    }

    @Override
    public final void onTiltChanged(float x, float y) {
        WallpaperRenderer renderState = this.view.getRenderState();
        renderState.tiltX = x;
        renderState.tiltY = y;
        if (this.view.pendingFlag) {
            return;
        }
        this.view.pendingFlag = true;
        this.view.postOnAnimation(this.view::applyTilt);
    }
}
