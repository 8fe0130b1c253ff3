/*
 * Adapts any view into a SmartRefreshLayout header or footer. If the wrapped view is itself a
 * RefreshComponent, callbacks are forwarded to it; otherwise the wrapper falls back to the view's
 * layout parameters. Each forwarding call checks that wrappedComponent is non-null and not this,
 * which keeps a subclass that wraps itself from recursing. When the wrapper's role is the opposite
 * of the wrapped component's, the constructor mirrors the view and onStateChanged shifts the
 * states it passes on.
 */
package refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Subclasses choose header or footer by implementing RefreshHeader or RefreshFooter, and the
 * instanceof checks below read that choice.
 */
public abstract class RefreshWrapperView extends RelativeLayout implements RefreshComponent {
    /**
     * Cached result of getSpinnerStyle; once it is non-null, getSpinnerStyle returns it without
     * further checks.
     */
    public SpinnerStyle style;
    public RefreshComponent wrappedComponent;
    public View contentView;

    public RefreshWrapperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes the view's context and keeps the view as contentView, which getView then reports;
     * wrappedComponent stays null unless the view is a RefreshComponent.
     */
    public RefreshWrapperView(View view) {
        super(view.getContext(), null, 0);
        RefreshComponent component = null;
        if (view instanceof RefreshComponent)
            component = (RefreshComponent) view;
        this.contentView = view;
        this.wrappedComponent = component;

        // a wrapped component placed at the opposite edge is mirrored vertically
        if ((this instanceof RefreshFooter)
                && wrappedComponent instanceof RefreshHeader
                && wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            // Only MatchLayout components are flipped; setScaleY(-1) mirrors the view about its
            // pivot, which by default is its center.
            wrappedComponent.getView().setScaleY(-1);
        } else if ((this instanceof RefreshHeader)
                && wrappedComponent instanceof RefreshFooter
                && wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            wrappedComponent.getView().setScaleY(-1);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this)
            wrappedComponent.onReleased(refreshLayout, height, extendHeight);
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return wrappedComponent != null && wrappedComponent != this && wrappedComponent.isSupportHorizontalDrag();
    }

    /**
     * instanceof is false for null, so an absent or non-footer component yields false.
     */
    @SuppressLint("RestrictedApi")
    public boolean setNoMoreData(boolean isDragging) {
        if (wrappedComponent instanceof RefreshFooter) {
            return ((RefreshFooter) wrappedComponent).setNoMoreData(isDragging);
        }
        return false;
    }

    /**
     * With nothing to forward to, the wrapper reads backgroundColor from SmartRefreshLayout's
     * layout params and asks the kernel, cast to the library's own implementation, to draw it for
     * this wrapper. Other layout params do nothing.
     */
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(kernel, height, extendHeight);
        } else if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                int type = ((SmartRefreshLayout.LayoutParams) lp).backgroundColor;
                ((SmartRefreshLayout.RefreshKernelImpl) kernel).requestDrawBackgroundFor(this, type);
            }
        }
    }

    @Override
    public void onStateChanged(RefreshLayout sender, RefreshState oldState, RefreshState newState) {
        RefreshComponent wrappedComponent = this.wrappedComponent;
        if (wrappedComponent != null && wrappedComponent != this) {
            // states are shifted by one when the wrapped component sits at the opposite edge
            if ((this instanceof RefreshFooter) && wrappedComponent instanceof RefreshHeader) {
                // A non-two-level footer state is replaced by the RefreshState constant declared
                // one place earlier; for example, ordinal 5 becomes ordinal 4.
                if (oldState.isFooter && oldState.isFooter && !oldState.isTwoLevel) {
                    oldState = RefreshState.values()[oldState.ordinal() - 1];
                }
                if (newState.isFooter && newState.isFooter && !newState.isTwoLevel) {
                    newState = RefreshState.values()[newState.ordinal() - 1];
                }
            } else if ((this instanceof RefreshHeader) && wrappedComponent instanceof RefreshFooter) {
                // This is the mirror case: a non-two-level header state moves one place later, so
                // ordinal 4 becomes ordinal 5.
                if (oldState.isHeader && oldState.isHeader && !oldState.isTwoLevel) {
                    oldState = RefreshState.values()[oldState.ordinal() + 1];
                }
                if (newState.isHeader && newState.isHeader && !newState.isTwoLevel) {
                    newState = RefreshState.values()[newState.ordinal() + 1];
                }
            }
            wrappedComponent.onStateChanged(sender, oldState, newState);
        }
    }

    @Override
    public final void onHorizontalDrag(float maxProgress, int progress, int padding) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onHorizontalDrag(maxProgress, progress, padding);
        }

    }

    /**
     * Also equal to any RefreshComponent whose getView returns the same view object as this
     * wrapper's getView.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) || (obj instanceof RefreshComponent && this.getView() == ((RefreshComponent) obj).getView());
    }

    @Override
    public void onMoving(boolean z, float f, int i, int i2, int i3) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onMoving(z, f, i, i2, i3);
        }

    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout kernel, int headHeight, int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onStartAnimator(kernel, headHeight, extendHeight);
        }
    }

    /**
     * Returns the wrapped component's value unchanged, or 0 when there is none.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (wrappedComponent != null && wrappedComponent != this)
            return wrappedComponent.onFinish(layout, success);
        return 0;
    }

    /**
     * Resolution order is the cached style, then the wrapped component's style, then the
     * spinnerStyle in SmartRefreshLayout's layout params, then a scale style for a zero or
     * MATCH_PARENT height, then Translate. The wrapped component's style is not cached, so it is
     * asked on every call.
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        if (style != null) {
            return style;
        }
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.getSpinnerStyle();
        }
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                SpinnerStyle spinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).spinnerStyle;
                if ((style = spinnerStyle) != null) {
                    return spinnerStyle;
                }
            }
            if (lp != null) {
                int height = lp.height;
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT. Either height picks the first entry
                // in SpinnerStyle.values whose scale flag is set; if none is set, the Translate
                // default applies.
                if (height == 0 || height == -1) {
                    for (SpinnerStyle ss : SpinnerStyle.values) {
                        if (ss.scale) {
                            return style = ss;
                        }
                    }
                }
            }
        }
        return style = SpinnerStyle.Translate;
    }

    /**
     * Falls back to the wrapper itself when it was built through the attribute constructor, which
     * leaves contentView null.
     */
    @Override
    public View getView() {
        return contentView == null ? this : contentView;
    }
}
