/*
 * Draws an activity's content edge to edge. A scrim drawable sits in the content view's overlay,
 * and an InsetsCallback turns the current system bar insets into content padding and scrim strip
 * sizes. The colour setters only repaint. setStatusBarVisible and enableNavigationBarInset change
 * the flags the callback reads, then ask for insets to be dispatched again.
 */
package ui.insets;

import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.app.Activity;

public final class EdgeToEdgeHelper implements EdgeInsetsHandler {
    public final View contentView;
    public final WindowInsetsControllerCompat insetsController;
    public final ScrimDrawable scrim;
    public boolean statusBarVisible;
    public boolean navBarForced;
    public boolean lightStatusBars;

    public EdgeToEdgeHelper(Activity host) {
        View contentView = host.findViewById(android.R.id.content);
        contentView.getClass();
        this.contentView = contentView;
        this.insetsController = new WindowInsetsControllerCompat(host.getWindow(), this.contentView);
        this.scrim = new ScrimDrawable();
        this.statusBarVisible = true;
        this.lightStatusBars = true;
        // From API 29 this stops the system from adding its own contrast scrim behind a
        // transparent navigation bar on top of the bottom colour set here.
        if (Build.VERSION.SDK_INT >= 29) {
            host.getWindow().setNavigationBarContrastEnforced(false);
        }
        this.contentView.getOverlay().add(this.scrim);
        // The scrim has no usable size until the content view is laid out, so a
        // LayoutChangeListener handles the bounds in that case. Otherwise the bounds are set now
        // at the origin, which is where ScrimDrawable places its strips.
        if (!this.contentView.isLaidOut() || this.contentView.isLayoutRequested()) {
            this.contentView.addOnLayoutChangeListener(new LayoutChangeListener(this));
        } else {
            this.scrim.setBounds(0, 0, this.contentView.getWidth(), this.contentView.getHeight());
        }
        InsetsCallback insetsCallback = new InsetsCallback(this);
        ViewCompat.setOnApplyWindowInsetsListener(this.contentView, insetsCallback);
        ViewCompat.requestApplyInsets(this.contentView);
        // Applies the default of true, which gives dark status bar icons, to the window.
        setLightStatusBars(this.lightStatusBars);
    }

    @Override
    public final void setScrimColor(int color) {
        this.scrim.sideColor = color;
        this.contentView.invalidate();
    }

    @Override
    public final void setStatusBarVisible(boolean visible) {
        this.statusBarVisible = visible;
        ViewCompat.requestApplyInsets(this.contentView);
    }

    @Override
    public final void enableNavigationBarInset() {
        // One-way: no method of this class clears this flag.
        this.navBarForced = true;
        ViewCompat.requestApplyInsets(this.contentView);
    }

    @Override
    public final void setBottomScrimColor(int color) {
        this.scrim.bottomColor = color;
        this.contentView.invalidate();
    }

    @Override
    public final void refreshLayout() {
        this.contentView.requestLayout();
    }

    @Override
    public final void setLightStatusBars(boolean lightStatusBars) {
        this.lightStatusBars = lightStatusBars;
        this.insetsController.setAppearanceLightStatusBars(lightStatusBars);
    }
}
