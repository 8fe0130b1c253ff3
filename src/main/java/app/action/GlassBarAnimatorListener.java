package app.action;

import android.animation.ValueAnimator;
import android.view.View;

import me.brinobex.music.main.MainActivity;
import me.brinobex.music.widget.GlassBarLayout;

/**
 * 动画监听回调 (实现 ValueAnimator.AnimatorUpdateListener 接口)
 * 在胶囊切换动画的每一帧，同步更新胶囊 View 的平移坐标以及拉伸比例
 *
 * @param glassBar 目标 GlassBarLayout 胶囊控件
 * @param startX   动画初始的 X 坐标
 * @param endX     动画终点的 X 坐标
 */
public final class GlassBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final GlassBarLayout glassBar;
    public final float startX;
    public final float endX;

    public GlassBarAnimatorListener(GlassBarLayout glassBar, float startX, float endX) {
        this.glassBar = glassBar;
        this.startX = startX;
        this.endX = endX;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {

        // frac:    动画进度
        // eased:   插值后的进度
        // bounce:  拉伸形变量，两端为 0，中间最大
        Object r = it.getAnimatedValue();
        // The animator must produce Float values, or this cast throws.
        float frac = (Float) r;
        float eased = MainActivity.overshootInterpolator.getInterpolation(frac);
        View iv = glassBar;
        iv.setTranslationX(startX + (endX - startX) * eased);
        // Uses the raw fraction, not the eased one, so the stretch stays symmetric. sin(frac·π) is
        // 0 at both ends and 1 at 0.5, giving a scale of 1.18 × 0.87 at the midpoint.
        float bounce = (float) Math.sin(frac * 3.1415927f);
        iv.setScaleX(1f + 0.18f * bounce);
        iv.setScaleY(1f - 0.13f * bounce);
    }
}
