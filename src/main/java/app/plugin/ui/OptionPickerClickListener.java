/*
 * Click handler for an option-style plugin variable. It builds one choice per option label, marks
 * the label that matches the text now shown and opens a cancelable bottom-sheet list. Picking an
 * entry runs a SelectionTextUpdater, which updates the text and the value getter for the variable.
 */
package app.plugin.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;
import ui.binding.AppItemsDialogBinding;
import app.plugin.PluginUserVar;
import dialog2.DialogBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OptionPickerClickListener implements View.OnClickListener {
    public final PluginRowBuilder owner;
    public final PluginUserVar userVar;
    public final ArrayList options;
    public final TextView textView;
    public final String current;
    public final ArrayList values;

    public OptionPickerClickListener(PluginRowBuilder pluginRowBuilder, PluginUserVar pluginUserVar, ArrayList arrayList, TextView textView, String str, ArrayList arrayList2) {
        this.owner = pluginRowBuilder;
        this.userVar = pluginUserVar;
        this.options = arrayList;
        this.textView = textView;
        this.current = str;
        this.values = arrayList2;
    }

    @Override
    public final void onClick(View view) {
        PluginRowBuilder owner = this.owner;
        Context context = owner.context;
        PluginUserVar userVar = this.userVar;
        String title = userVar.getTitle();
        ArrayList arrayList = this.options;
        // The list is presized to the option count.
        ArrayList arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        int size = arrayList.size();
        int position = 0;
        int index = 0;
        while (position < size) {
            Object option = arrayList.get(position);
            position++;
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String label = (String) option;
            TextView textView = this.textView;
            // An entry is checked only when its label equals the shown text exactly. Each
            // SelectionTextUpdater gets the entry's position, so choosing the second label passes
            // index 1.
            arrayList3.add(new DialogHelper.Option(label, null, Intrinsics.areEqual(textView.getText(), label),
                    new SelectionTextUpdater(index, owner, userVar, textView, arrayList, current, values), 2));
            index = nextIndex;
        }
        // With no options, no dialog is shown and the click does nothing.
        if (arrayList3.isEmpty()) {
            return;
        }
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.title = title;
        ChoiceAdapter choiceAdapter = new ChoiceAdapter(context, arrayList3);
        dialogBuilder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), choiceAdapter);
        dialogBuilder.cancelable = true;
        // The bottom sheet shows the choices through a ChoiceAdapter inside the items-dialog
        // layout, under the variable's title.
        BottomSheetPresenter.show(dialogBuilder);
    }
}
