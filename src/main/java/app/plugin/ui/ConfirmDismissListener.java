/*
 * Dialog button callback that, only when enabled and button index 0 is pressed, collects the
 * current value of each registered plugin variable into a map and hands that map to the row
 * builder's settings host. The dialog is then dismissed whichever button was pressed.
 */
package app.plugin.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import dialog2.BaseDialog;
import dialog2.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmDismissListener implements Function2 {
    public final boolean enabled;
    public final PluginRowBuilder state;

    public ConfirmDismissListener(boolean z, PluginRowBuilder pluginRowBuilder) {
        this.enabled = z;
        this.state = pluginRowBuilder;
    }

    @Override
    public final Object invoke(Object dialogObject, Object whichObject) {
        BaseDialog dialog = (CommonDialog) dialogObject;
        int intValue = (Integer) whichObject;
        // Each getter in actionsByKey is called here, at confirm time, so the map holds what the
        // user sees now. It keeps the insertion order of the keys. If enabled is false or another
        // button is pressed, nothing is saved.
        if (this.enabled && intValue == 0) {
            Map linkedHashMap = new LinkedHashMap<>();
            PluginRowBuilder pluginRowBuilder = this.state;
            for (Map.Entry entry : pluginRowBuilder.actionsByKey.entrySet()) {
                linkedHashMap.put((String) entry.getKey(), ((Function0) entry.getValue()).invoke());
            }
            pluginRowBuilder.settingsHost.invoke(linkedHashMap);
        }
        // The dismiss runs after the save so the dialog closes on both the save path and the
        // cancel path.
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
