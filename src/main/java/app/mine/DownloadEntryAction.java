package app.mine;

import kotlin.jvm.functions.Function0;

import app.config.AboutProvider;

/**
 * Quick-tile action of HomeFragment ("/download_song"). It is the same R8-merged lambda as
 * AboutProvider: the kind and target pass through to it.
 */
public final class DownloadEntryAction implements Function0 {
    public final AboutProvider action;

    public DownloadEntryAction(int kind, Object target) {
        this.action = new AboutProvider(kind, target);
    }

    @Override
    public final Object invoke() {
        return action.invoke();
    }
}
