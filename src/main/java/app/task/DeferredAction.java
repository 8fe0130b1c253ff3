package app.task;

import account.ui.AccountFragment;

/**
 * Posted to the account screen's root view (R8-merged lambda; the only kind its caller posts is 2):
 * shows one progress line of the cloud upload in the sync status text.
 */
public final class DeferredAction implements Runnable {
    public final AccountFragment fragment;
    public final int kind;
    public final String text;

    public DeferredAction(AccountFragment fragment, int kind, String text) {
        this.fragment = fragment;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void run() {
        fragment.binding().tvSyncStatus.setText(text);
    }
}
