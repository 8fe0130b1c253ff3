/*
 * Reports a view's status bar top inset to a callback once, when a view is attached to a window,
 * then unregisters itself; detaching does nothing.
 */
package ui.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import playlistdetail.TitleBarOffsetSetter;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final TitleBarOffsetSetter callback;
    public final View view;

    public AttachListener(TitleBarOffsetSetter callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        Insets statusBarInsets;
        v.getClass();
        View target = this.view;
        target.getClass();
        // Insets are read from the stored view, not from the attached view passed in. If no root
        // insets are available yet, the top inset is reported as 0.
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(target);
        if (rootWindowInsets == null) {
            statusBarInsets = Insets.NONE;
        } else {
            statusBarInsets = rootWindowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
            statusBarInsets.getClass();
        }
        Integer top = Integer.valueOf(statusBarInsets.top);
        this.callback.invoke(top);
        target.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.getClass();
    }
}
