/*
 * Forwards vertical scroll deltas. For example, scrollY moving from 260 to 300 reports 40, while a
 * purely horizontal change reports 0, which onScrolledBy ignores.
 */
package app.glass;

import android.view.View;

/** 挂在非 RecyclerView 的滚动容器上，把竖向位移交给 [GlassEffect]。 */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        GlassEffect.INSTANCE.onScrolledBy(scrollY - oldScrollY);
    }
}
