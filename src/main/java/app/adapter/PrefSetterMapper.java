/*
 * Function1 with two kinds. Kind 0 writes a Boolean argument to the harmony setting; any other
 * kind turns a map entry into a key=value string.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.Map;

public final class PrefSetterMapper implements Function1 {
    public final int kind;

    public PrefSetterMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                boolean booleanValue = (Boolean) obj;
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                AppSettings.playingFoliaHarmony.write(appSettings, AppSettings.PROPERTIES[51], booleanValue);
                return Unit.INSTANCE;
            default:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                Object key = entry.getKey();
                key.getClass();
                String str = (String) key;
                char c = '|';
                // Keeps the part of the key after the first '|', or the whole key if it has none.
                // Key a|b with value 3 gives b=3, and key c with value 3 gives c=3.
                return StringsKt.substringAfter(str, c, str) + '=' + entry.getValue();

        }
    }
}
