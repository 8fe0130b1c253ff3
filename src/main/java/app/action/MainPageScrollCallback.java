/*
 * Drives the bottom tab indicator (tabGlass) while the ViewPager2 scrolls. On each scroll frame it
 * places the indicator between the centres of the two neighbouring tab icons and stretches it;
 * when scrolling goes idle it forces a glass refresh. It cancels MainActivity's barAnimator first,
 * so a running animation does not overwrite the finger-driven position.
 */
package app.action;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.glass.GlassEffect;
import me.brinobex.music.main.MainActivity;

/**
 * 主页分页滚动回调 (继承自 ViewPager2.OnPageChangeCallback)
 * 分页左右滚动时，按偏移比例在相邻导航图标之间平移并拉伸底部胶囊指示器
 *
 * @param activity 关联的主页面 Activity
 */
public final class MainPageScrollCallback extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    public MainPageScrollCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

        // The refresh runs only once scrolling settles, not on every dragging or settling frame.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            GlassEffect.refresh(true);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of 0 means the page sits exactly at position, so nothing is moved and the last
        // frame's transform stays as it was.
        if (positionOffset <= 0) return;

        View leftIv = activity.getBinding().tabBar.getChildAt(position);
        if (leftIv == null) return;
        View rightIv = activity.getBinding().tabBar.getChildAt(position + 1);
        // On the last page tabBar has no child at position + 1, so getChildAt returns null and the
        // frame is skipped.
        if (rightIv == null) return;
        View a = activity.getBinding().tabGlass;
        // A width of 0 means the indicator has not been laid out yet, so the centring math below
        // would be wrong.
        if (a.getWidth() == 0) return;
        ValueAnimator tmp = activity.barAnimator;
        if (tmp != null) tmp.cancel();
        // Translation that centres the indicator on an icon, e.g. icon x 100, icon width 60,
        // indicator width 80 gives 100 + 30 - 40 = 90.
        float left = leftIv.getX() + leftIv.getWidth() / 2f - a.getWidth() / 2f;
        float right = rightIv.getX() + rightIv.getWidth() / 2f - a.getWidth() / 2f;
        a.setTranslationX(left + (right - left) * positionOffset);
        // sin(offset·π) is 0 at both pages and 1 halfway, so an offset of 0.5 gives scaleX 1.18
        // and scaleY 0.87.
        float bounce = (float) Math.sin(positionOffset * 3.1415927f);
        a.setScaleX(1f + 0.18f * bounce);
        a.setScaleY(1f - 0.13f * bounce);
    }

}
