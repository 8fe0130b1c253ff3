/*
 * Handles clicks for two kinds of target. Kind 0 passes a new
 * HistoryFragment.ClearRecentCoroutine, built on the fragment, to m_2.c together with s_2.b of
 * that fragment. Any other kind works on the EditText held in field i of the target.
 */
package app.fragment;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.s_2;

import c0.m_2;

import o8.g_2;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Clear
                HistoryFragment fragment = (HistoryFragment) target;
                m_2.c(s_2.b(fragment), null, null, new HistoryFragment.ClearRecentCoroutine(fragment, null), 3);
                break;
            }
            default: {
                g_2 fragment = (g_2) target;
                EditText editText = fragment.i;
                // With no edit text the click does nothing. Otherwise focus moves to the field if
                // the clicked view holds focus, the text is emptied, and then p runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (view.hasFocus()) fragment.i.requestFocus();
                    if (text != null) text.clear();
                    fragment.p();
                }
                break;
            }
        }
    }
}
