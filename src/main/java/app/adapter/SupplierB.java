/*
 * Function0 selected by action. Action 0 returns the playingFoliaStatic setting, indexed by
 * PROPERTIES[34]. Any other value returns a new ListAdapter on every call.
 */
package app.adapter;

import app.settings.AppSettings;
import binding.ListAdapter;
import kotlin.jvm.functions.Function0;

public final class SupplierB implements Function0 {
    public final int action;

    public SupplierB(int i) {
        this.action = i;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                return AppSettings.playingFoliaStatic.getValue(appSettings, AppSettings.PROPERTIES[34]);
            default:
                return new ListAdapter<>();
        }
    }
}
