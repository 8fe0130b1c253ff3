/*
 * Switches the fragment to recover mode on click, through the same switchMode call that other
 * handlers use for login.
 */
package account.ui;

import android.view.View;

public final class RecoverClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public RecoverClickListener(AccountFragment f) { this.fragment = f; }

    @Override public final void onClick(View it) {
        fragment.switchMode("recover");
    }
}
