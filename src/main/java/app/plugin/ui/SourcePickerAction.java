/*
 * Opens a bottom sheet for choosing which enabled plugin the music source called name should use.
 * The first option clears the binding so the source follows the automatic order. One option per
 * enabled plugin follows, showing its name and platforms. The option matching the current binding
 * is marked checked, and picking a plugin runs SaveAndRefreshAction with the source name, that
 * plugin and the fragment.
 */
package app.plugin.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.plugin.MusicSources;
import app.plugin.PluginRepository;
import app.plugin.PluginSource;
import app.settings.SourceSwitchSettings;
import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;
import dialog2.DialogBuilder;
import kotlin.Unit;
import ui.binding.AppItemsDialogBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SourcePickerAction implements Function0 {

    public final StrategySettingsFragment owner;
    public final String name;

    public SourcePickerAction(String str, StrategySettingsFragment strategySettingsFragment) {
        this.owner = strategySettingsFragment;
        this.name = str;
    }

    @Override
    public Object invoke() {
        PluginRepository.INSTANCE.getClass();
        ArrayList destList = PluginRepository.getEnabledPlugins();
        int size = destList.size();
        int boundIndex = 0;
        int i1 = 0;
        String nameValue;
        // Find the plugin currently bound to this source, -1 if none
        while (true) {
            nameValue = this.name;
            // The loop stops at the first plugin whose id equals the source's binding, and
            // boundIndex counts the plugins before it. For example, a match on the third plugin
            // leaves boundIndex at 2.
            if (i1 >= size) {
                boundIndex = -1;
                break;
            }
            Object target = destList.get(i1);
            i1++;
            if (Intrinsics.areEqual(((PluginSource) target).getId(), SourceSwitchSettings.INSTANCE.getBinding(nameValue))) {
                break;
            }
            boundIndex++;
        }
        // Position 0 is the automatic choice, plugins start at 1
        int checkedPosition = boundIndex + 1;
        // With no match, boundIndex is -1 and the position becomes 0, which checks the automatic
        // option. A match at list index 2 gives position 3.
        if (checkedPosition < 0) {
            checkedPosition = 0;
        }
        StrategySettingsFragment strategySettingsFragment = owner;
        Context f0 = strategySettingsFragment.requireContext();
        // The title is the source's display name followed by the specified-source suffix.
        String str3 = MusicSources.displayName(nameValue).concat(" · 指定音源");
        List list = CollectionsKt.listOf(new DialogHelper.Option("跟随顺序自动选", null, checkedPosition == 0,
                new ClearSettingAction(nameValue, strategySettingsFragment), 2));
        ArrayList destList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(destList, 10));
        int size1 = destList.size();
        int index = 0;
        int i4 = 0;
        while (i4 < size1) {
            Object iterator = destList.get(i4);
            i4++;
            // position is index plus 1, which lines each plugin up with checkedPosition because
            // slot 0 belongs to the automatic option.
            int position = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            PluginSource pluginSource = (PluginSource) iterator;
            destList2.add(new DialogHelper.Option(pluginSource.getName(),
                    CollectionsKt.joinToString(pluginSource.getPlatforms(), "/", "", "", -1, "...", null), checkedPosition == position,
                    new SaveAndRefreshAction(nameValue, pluginSource, strategySettingsFragment)));
            index = position;
        }
        // The automatic option comes first, followed by the plugins in getEnabledPlugins order.
        ArrayList destList3 = new ArrayList(CollectionsKt.plus(list, destList2));
        if (!destList3.isEmpty()) {
            DialogBuilder dialogBuilder = new DialogBuilder(f0);
            dialogBuilder.title = str3;
            ChoiceAdapter choiceAdapter = new ChoiceAdapter(f0, destList3);
            dialogBuilder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), choiceAdapter);
            // Cancelable lets the user dismiss the sheet without picking any option.
            dialogBuilder.cancelable = true;
            BottomSheetPresenter.show(dialogBuilder);
        }
        return Unit.INSTANCE;
    }
}
