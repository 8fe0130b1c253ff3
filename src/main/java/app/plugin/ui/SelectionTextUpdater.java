/*
 * Runs when an entry is picked in the option sheet. It shows the picked label in the variable's
 * text view and replaces the variable's value getter so the later confirm step reads the picked
 * value.
 */
package app.plugin.ui;

import android.widget.TextView;

import java.util.ArrayList;

import app.plugin.PluginUserVar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionTextUpdater implements Function0 {
    public final int index;
    public final PluginRowBuilder owner;
    public final PluginUserVar userVar;
    public final TextView textView;
    public final ArrayList labels;
    public final String current;
    public final ArrayList values;

    public SelectionTextUpdater(int i, PluginRowBuilder pluginRowBuilder, PluginUserVar pluginUserVar, TextView textView, ArrayList arrayList, String str, ArrayList arrayList2) {
        this.index = i;
        this.owner = pluginRowBuilder;
        this.userVar = pluginUserVar;
        this.textView = textView;
        this.labels = arrayList;
        this.current = str;
        this.values = arrayList2;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        CharSequence text;
        // The index comes from the option loop, so it is never negative there. The other branch
        // shows the current value, or a placeholder when that value is empty.
        if (index >= 0) {
            text = (CharSequence) labels.get(index);
        } else {
            String current = this.current;
            text = current;
            if (current.length() == 0) {
                text = "请选择";
            }
        }
        textView.setText(text);
        // This put replaces the getter registered for the key. For example, picking index 1 makes
        // confirm return values[1] rather than the value saved before.
        owner.actionsByKey.put(userVar.getKey(), new StringAtIndexGetter(index, values));
        return Unit.INSTANCE;
    }
}
