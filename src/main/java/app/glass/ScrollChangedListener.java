/*
 * Any scroll in the root's view tree triggers a non-forced refresh, which GlassEffect throttles.
 */
package app.glass;

import android.view.ViewTreeObserver;

/** ViewTreeObserver 的全局滚动监听。 */
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    @Override
    public final void onScrollChanged() {
        GlassEffect.INSTANCE.refresh(false);
    }
}
