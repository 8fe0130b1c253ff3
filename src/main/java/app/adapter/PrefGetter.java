/*
 * Returns the stored subtitle scale for kind 0. Any other kind throws IllegalStateException on
 * every call, so only kind 0 works as a value source.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

public final class PrefGetter implements Function0 {
    public final int kind;

    public PrefGetter(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                return AppSettings.playingFoliaSubtitleScale.getValue(appSettings, AppSettings.PROPERTIES[37]);
            default:
                throw new IllegalStateException("No default context");
        }
    }
}
