/*
 * Runnable wrapper that forces a glass effect refresh through GlassEffect.refresh(true).
 */
package app.action;

import app.glass.GlassEffect;

/**
 * 强制刷新玻璃效果
 */
public final class ForceRefreshRunnable implements Runnable {

    @Override
    public final void run() {
        GlassEffect.refresh(true);
    }

}
