package app.adapter;

import app.settings.AppSettings;
import functions.Consumer;
import kotlin.Unit;
import text.StringAffixes;

/**
 * Action 0 stores a Boolean into the Folia subtitle setting. Any other action tests a String.
 */
public final class SettingsPredicate implements Consumer {
    public final int action;

    public SettingsPredicate(int i) {
        this.action = i;
    }

    @Override
    public final Object accept(Object obj) {
        switch (this.action) {
            case 0:
                boolean booleanValue = (Boolean) obj;
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                AppSettings.playingFoliaSubtitleEnabled.setValue(appSettings, AppSettings.PROPERTIES[40], booleanValue);
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                // The string must be non-empty and not begin with "#", so "#x" gives false and "x"
                // gives true.
                return str2.length() > 0 && !StringAffixes.startsWith(str2, "#", false);
        }
    }
}
