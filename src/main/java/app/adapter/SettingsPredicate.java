/*
 * Function1 selected by action. Action 0 stores a boolean as the playingFoliaSubtitleEnabled
 * setting. Any other value is a string test.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class SettingsPredicate implements Function1 {
    public final int action;

    public SettingsPredicate(int i) {
        this.action = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                boolean booleanValue = (Boolean) obj;
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                AppSettings.playingFoliaSubtitleEnabled.write(appSettings, AppSettings.PROPERTIES[40], booleanValue);
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                // True only for non-empty strings whose first character is not #, compared
                // case-sensitively. For example, abc gives true, while #abc and the empty string
                // give false.
                return str2.length() > 0 && !StringsKt.startsWith(str2, "#", false);
        }
    }
}
