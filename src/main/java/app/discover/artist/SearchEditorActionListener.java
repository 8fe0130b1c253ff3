/*
 * Handles the search field's editor action: it hides the soft keyboard, clears focus and reports
 * the action as handled.
 */
package app.discover.artist;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Hide the soft keyboard and drop focus once the search action is triggered
        InputMethodManager inputMethodManager = (InputMethodManager) com.blankj.utilcode.util.Utils.getApp()
                .getSystemService("input_method");
        // getSystemService may return null, in which case only the focus is cleared.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        }
        textView.clearFocus();
        // Returning true marks the action as consumed, so the field does not apply its default
        // handling.
        return true;
    }
}
